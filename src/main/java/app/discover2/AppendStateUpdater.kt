package app.discover2

import app.support.VerseTextRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import result.Failure
import result.Success

class AppendStateUpdater (private val viewModel: DiscoverViewModel) {

    suspend fun run() {
        // Names are loaded only once
        if (viewModel.selectedIndex.first() != null) return

        when (val result = viewModel.discoverRepository.getNames()) {
            is Success -> {
                viewModel.selectedIndex.update {
                    NamesUiState(
                        names = ArrayList(result.data),
                        fontSize = (viewModel.articleDataManager as VerseTextRepository).getColumnCount().toFloat()
                    )
                }

                viewModel.calendarItemsState.emit(LoadingState.Idle)
                viewModel.contentVisibility.emit(ContentVisibility.Content)
            }
            is Failure -> {
                viewModel.calendarItemsState.emit(LoadingState.Idle)
                viewModel.contentVisibility.emit(
                    if (result.notConnectedToServer) ContentVisibility.Error
                    else ContentVisibility.Content
                )
            }
        }
    }
}
