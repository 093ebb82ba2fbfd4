/*
 * Loads calendar items first, then starts the append and refresh updaters in the view model's
 * scope, and starts item loading and layout work only when their saved value pairs are both
 * present.
 */
package app.discover2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun discoverStartupAction(viewModel: DiscoverViewModel) {
    viewModel.loadCalendarItems()
    viewModel.viewModelScope.launch { AppendStateUpdater(viewModel).run() }
    viewModel.viewModelScope.launch { RefreshStateUpdater(viewModel).run() }
    // Reading the properties into locals lets the null checks smart-cast them for the launched
    // coroutines.
    val startupLink = viewModel.currentQuery
    val startupEdition = viewModel.currentCategory
    if (startupLink != null && startupEdition != null) {
        viewModel.viewModelScope.launch {
            LoadItemsAction(viewModel, startupLink, startupEdition).run()
        }
    }
    val name = viewModel.navigationKey
    val edition = viewModel.navigationLabel
    if (name != null && edition != null) {
        viewModel.viewModelScope.launch {
            LayoutResult(viewModel, name, edition)()
        }
    }
}
