/*
 * A category row as DiscoverQuery kind 20 maps it from discover_category.
 */
package app.database.entity

data class CategoryEntity(
    val id: String,
    val image: String,
    val title: String,
    val type: String,
)
