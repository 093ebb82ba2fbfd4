package app.discover2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun discoverStartupAction(viewModel: DiscoverViewModel) {
    viewModel.loadCalendarItems()
    viewModel.viewModelScope.launch { AppendStateUpdater(viewModel) }
    viewModel.viewModelScope.launch { RefreshStateUpdater(viewModel) }
    val startupLink = viewModel.startupKey
    val startupEdition = viewModel.startupValue
    if (startupLink != null && startupEdition != null) {
        viewModel.viewModelScope.launch {
            LoadItemsAction(viewModel, startupLink, startupEdition)
        }
    }
    val name = viewModel.layoutId
    val edition = viewModel.layoutFlag
    if (name != null && edition != null) {
        viewModel.viewModelScope.launch {
            LayoutResult(viewModel, name, edition)
        }
    }
}
