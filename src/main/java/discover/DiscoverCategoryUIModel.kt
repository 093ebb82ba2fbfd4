/*
 * Holds one Discover category entry, with its selection flag, for display.
 */
package discover

data class DiscoverCategoryUIModel(
    val id: String,
    val categoryType: String,
    val categoryName: String,
    val categoryCover: String,
    val isSelected: Boolean,
)
