/*
 * Groups a list of subcategories under one title.
 */
package app.discover2

import discover2.DiscoverSubCategory

data class DiscoverSubCategories(
    val title: String,
    val subCategories: List<DiscoverSubCategory>,
)
