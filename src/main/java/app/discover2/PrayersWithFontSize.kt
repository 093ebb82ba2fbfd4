/*
 * Holds the prayers' list with the text size that SubmitListCollector applies.
 */
package app.discover2

data class PrayersWithFontSize(val names: List<*>, val fontSize: Float)
