/*
 * A UI row for one name, whose isExpanded flag is flipped per row by number.
 */
package names

data class QuranNameUi(
    val number: Int,
    val arabic: String,
    val transliteration: String,
    val english: String,
    val description: String,
    val isExpanded: Boolean
)
