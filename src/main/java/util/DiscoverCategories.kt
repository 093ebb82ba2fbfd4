package util

import discover.DiscoverCategoryUIModel
import discover2.DiscoverCategory

// The discover tab's categories as its list shows them, none selected.
fun List<DiscoverCategory>.toDisplayItems(): List<DiscoverCategoryUIModel> = map {
    DiscoverCategoryUIModel(
        id = it.id,
        categoryType = it.type,
        categoryName = it.title,
        categoryCover = it.image,
        isSelected = false
    )
}
