/*
 * Holds the loaded prayer names together with the font size the list shows them at.
 */
package app.discover.prayers

data class PrayersWithFontSize(
    @JvmField val names: List<Any?>,
    @JvmField val fontSize: Float
)
