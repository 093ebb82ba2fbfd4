/*
 * Pairs a letter id with its text; equality compares both fields.
 */
package app.quran.model

data class Dictionary(
    val letterId: Int,
    val text: String
)
