/*
 * One article row as DiscoverQuery kind 2 maps it from id, title and html.
 */
package app.database.entity

data class ArticleEntity(
    val id: String,
    val title: String,
    val html: String,
)
