/*
 * Article record with an HTML body; data class equality compares id, title and html.
 */
package discover2

data class DiscoverArticle(
    val id: String,
    val title: String,
    val html: String,
)
