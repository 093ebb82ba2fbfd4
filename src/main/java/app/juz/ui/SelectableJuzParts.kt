/*
 * Pairs a list of parts with the position selected in it.
 */
package app.juz.ui

data class SelectableJuzParts(
    val parts: List<*>,
    val selectedPosition: Int
)
