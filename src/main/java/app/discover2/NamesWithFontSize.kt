/*
 * Holds the names panel's list, of any element type, with its text size.
 */
package app.discover2

data class NamesWithFontSize(val names: List<*>, val fontSize: Float)
