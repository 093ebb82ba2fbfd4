/*
 * Loads the subcategories for a query and publishes them under the category title. The query and
 * category are stored on the owner first and cleared only after a successful load. After a failure
 * they still hold the request that failed.
 */
package app.discover2

import result.Failure
import result.Success
import task.DefaultTask
import discover2.DiscoverSubCategory

class LoadItemsAction(val owner: DiscoverViewModel, val query: String, val category: String) {

    suspend fun run() {
        owner.currentQuery = query
        owner.currentCategory = category

        owner.calendarItemsState.emit(LoadingState.LOADING)

        // The title appears at once with an empty list, which clears any earlier subcategories
        // while the fetch runs.
        owner.subCategoryEvents.emit(
            DiscoverSubCategories(
                title = category,
                subCategories = emptyList()
            )
        )

        val result = owner.discoverRepository.getSubCategories(query)

        when (result) {
            is Success -> {
                owner.subCategoryEvents.emit(
                    DiscoverSubCategories(
                        title = category,
                        subCategories = result.data.map {
                            // Each repository item is copied field by field into a
                            // DiscoverSubCategory, keeping id, image and title.
                            DiscoverSubCategory(
                                id = it.id,
                                image = it.image,
                                title = it.title
                            )
                        }
                    )
                )
                owner.currentQuery = null
                owner.currentCategory = null

                owner.calendarItemsState.emit(LoadingState.LOADED)
                owner.contentVisibility.emit(ContentVisibility.Content)
            }

            is Failure -> {
                owner.calendarItemsState.emit(LoadingState.LOADED)

                // A DefaultTask error shows the empty view. Any other failure keeps the content
                // view.
                owner.contentVisibility.emit(
                    if (result.error is DefaultTask) {
                        ContentVisibility.Empty
                    } else {
                        ContentVisibility.Content
                    }
                )
            }
        }
    }
}
