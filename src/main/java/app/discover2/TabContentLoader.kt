/*
 * Handles a tap on a discover category. It clears the selected index and toggles the tapped
 * category in calendarItemsFlow while deselecting all the others. If the category was not already
 * selected, it then routes by categoryType. Four named types each send a fixed action and call
 * launchNavigation. Any other type starts item loading and sends a clear event carrying the type.
 */
package app.discover2

import androidx.lifecycle.viewModelScope
import discover.DiscoverCategoryUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class TabContentLoader(
    private val viewModel: DiscoverViewModel,
    private val category: DiscoverCategoryUIModel
) {

    /**
     * The scope is used only for its class's simple name, which is passed to launchNavigation.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val categoryName = category.categoryName
        val categoryType = category.categoryType
        val categoryId = category.id
        // This is the state before the toggle. If the category was already selected, the tap only
        // deselects it and the method stops after emitting.
        val isSelected = category.isSelected

        // Reset selected index
        viewModel.setSelectedIndex(index = null)

        // Toggle the tapped category and deselect all others
        val currentItems = viewModel.calendarItemsFlow
        // This reads the flow's first value. The !! throws if the flow ends without emitting.
        // Example: [A selected, B] with a tap on A becomes [A, B] with both deselected. A tap on B
        // instead gives [A deselected, B selected].
        val updatedItems: List<DiscoverCategoryUIModel> = currentItems
            .firstOrNull()
            ?.map { item: DiscoverCategoryUIModel ->
                if (item.categoryName == categoryName) {
                    item.copy(isSelected = !item.isSelected)
                } else {
                    item.copy(isSelected = false)
                }
            }!!
        currentItems.emit(updatedItems)
        // Matching is by categoryName, so categories sharing a name toggle together.
        if (isSelected) return

        // Handle different categories
        when (categoryType) {
            "dictionary" -> {
                viewModel.handleAction(action = ScreenEventClose)
                viewModel.launchNavigation(
                    categoryType,
                    scope::class.java.simpleName
                )
            }
            "prayers" -> {
                viewModel.handleAction(action = PagerState)
                viewModel.launchNavigation(
                    categoryType,
                    scope::class.java.simpleName
                )
            }
            "99names" -> {
                viewModel.handleAction(action = AppFragment)
                viewModel.launchNavigation(
                    categoryType,
                    scope::class.java.simpleName
                )
            }
            "islamic_calendar" -> {
                viewModel.handleAction(action = ScreenEventEmpty)
                viewModel.launchNavigation(
                    categoryType,
                    scope::class.java.simpleName
                )
            }
            else -> {
                // Launch data loading
                viewModel.viewModelScope.launch {
                    // Loading runs in its own coroutine and is not awaited, so the clear action
                    // below is dispatched without waiting for it to finish.
                    LoadItemsAction(viewModel, categoryId, categoryName).run()
                }
                viewModel.handleAction(action = ScreenEventClear(path = categoryType))
            }
        }
    }
}
