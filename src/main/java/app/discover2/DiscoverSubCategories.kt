package app.discover2

data class DiscoverSubCategories(
    val title: String,
    val subCategories: MutableList<DiscoverSubCategory>,
)
