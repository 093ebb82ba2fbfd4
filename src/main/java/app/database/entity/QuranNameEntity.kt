/*
 * Immutable numbered name with Arabic, transliterated and English forms plus a description.
 */
package app.database.entity

data class QuranNameEntity(
    val number: Int,
    val arabic: String,
    val transliteration: String,
    val english: String,
    val description: String,
)
