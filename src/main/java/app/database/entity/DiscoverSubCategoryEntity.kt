/*
 * A subcategory row linked to its category by categoryId, read by kind 4.
 */
package app.database.entity

data class DiscoverSubCategoryEntity(
    val id: String,
    val image: String,
    val title: String,
    val categoryId: String,
)
