/*
 * Loads prayers into prayersState once, paired with a font size from the column count, then
 * finishes loading and sets visibility. A failure whose error is a DefaultTask shows the offline
 * view, and other failures keep the content view.
 */
package app.discover2

import app.support.VerseTextRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import result.Failure
import result.Success
import task.DefaultTask

class RefreshStateUpdater (private val viewModel: DiscoverViewModel) {

    /**
     * Returns early when prayersState's first value is already non-null, so the repository is
     * queried only while it is null.
     */
    suspend fun run() {
        // Prayers are loaded only once
        if (viewModel.prayersState.first() != null) return

        when (val result = viewModel.discoverRepository.getPrayers()) {
            is Success -> {
                viewModel.prayersState.update {
                    // The cast throws if articleDataManager is not a VerseTextRepository.
                    PrayersWithFontSize(
                        names = result.data,
                        fontSize = (viewModel.articleDataManager as VerseTextRepository).getColumnCount().toFloat()
                    )
                }

                viewModel.calendarItemsState.emit(LoadingState.LOADED)
                viewModel.contentVisibility.emit(ContentVisibility.Content)
            }
            is Failure -> {
                viewModel.calendarItemsState.emit(LoadingState.LOADED)
                viewModel.contentVisibility.emit(
                    if (result.error is DefaultTask) ContentVisibility.Offline
                    else ContentVisibility.Content
                )
            }
        }
    }
}
