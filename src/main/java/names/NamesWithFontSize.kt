/*
 * Pairs the displayed names with the font size used to render them.
 */
package names

data class NamesWithFontSize(
    val names: List<QuranNameUi>,
    val fontSize: Float
)
