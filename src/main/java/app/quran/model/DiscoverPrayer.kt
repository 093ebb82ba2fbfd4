/*
 * Points to one verse by chapter and verse number, with its text.
 */
package app.quran.model

data class DiscoverPrayer(
    val chapter: Int,
    val verse: Int,
    val text: String
)
