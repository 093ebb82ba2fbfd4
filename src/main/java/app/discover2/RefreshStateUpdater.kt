package app.discover2

import app.support.VerseTextRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import result.Failure
import result.Success

class RefreshStateUpdater (private val viewModel: DiscoverViewModel) {

    suspend fun run() {
        // Prayers are loaded only once
        if (viewModel.prayersState.first() != null) return

        when (val result = viewModel.discoverRepository.getPrayers()) {
            is Success -> {
                viewModel.prayersState.update {
                    PrayersUiState(
                        prayers = result.data,
                        fontSize = (viewModel.articleDataManager as VerseTextRepository).getColumnCount().toFloat()
                    )
                }

                viewModel.calendarItemsState.emit(LoadingState.Idle)
                viewModel.contentVisibility.emit(ContentVisibility.Content)
            }
            is Failure -> {
                viewModel.calendarItemsState.emit(LoadingState.Idle)
                viewModel.contentVisibility.emit(
                    if (result.notConnectedToServer) ContentVisibility.Offline
                    else ContentVisibility.Content
                )
            }
        }
    }
}
