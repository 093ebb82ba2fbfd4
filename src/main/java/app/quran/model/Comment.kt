/*
 * Plain comment record; not a data class, so two instances are equal only when they are the same
 * object.
 */
package app.quran.model

class Comment(
    val owner: String?,
    val commentText: String,
    val isBookmarked: Boolean)
