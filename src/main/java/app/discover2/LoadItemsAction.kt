package app.discover2

import result.Failure
import result.Success

class LoadItemsAction(val owner: DiscoverViewModel, val query: String, val category: String) {

    suspend fun run() {
        owner.currentQuery = query
        owner.currentCategory = category

        owner.calendarItemsState.emit(LoadingState.Loading)

        owner.subCategoryEvents.emit(
            DiscoverSubCategories(
                category = category,
                subCategories = emptyList()
            )
        )

        val result = owner.discoverRepository.getSubCategories(query)

        when (result) {
            is Success -> {
                owner.subCategoryEvents.emit(
                    DiscoverSubCategories(
                        category = category,
                        subCategories = result.data.map {
                            SubCategoryItem(
                                id = it.id,
                                image = it.image,
                                title = it.title
                            )
                        }
                    )
                )
                owner.currentQuery = null
                owner.currentCategory = null

                owner.calendarItemsState.emit(LoadingState.Idle)
                owner.contentVisibility.emit(ContentVisibility.Content)
            }

            is Failure -> {
                owner.calendarItemsState.emit(LoadingState.Idle)

                owner.contentVisibility.emit(
                    if (result.notConnectedToServer) {
                        ContentVisibility.Empty
                    } else {
                        ContentVisibility.Content
                    }
                )
            }
        }
    }
}
