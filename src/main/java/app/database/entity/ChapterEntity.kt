/*
 * A chapter with its verse count and its names in four forms.
 */
package app.database.entity

data class ChapterEntity(
    val id: Int,
    val verses: Int,
    val name: String,
    val translation: String,
    val nameArabic: String,
    val nameGerman: String,
)
