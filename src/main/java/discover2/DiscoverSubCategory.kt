/*
 * Subcategory record; unlike a category, it carries no type or timestamp.
 */
package discover2

data class DiscoverSubCategory(
    val id: String,
    val image: String,
    val title: String,
)
