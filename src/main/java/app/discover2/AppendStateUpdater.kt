/*
 * Loads the names list into namesState once, paired with a font size taken from the column count.
 * It then marks loading as finished. Only a failure whose error is a DefaultTask switches the
 * screen to the error view.
 */
package app.discover2

import app.support.VerseTextRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import result.Failure
import result.Success
import task.DefaultTask

class AppendStateUpdater (private val viewModel: DiscoverViewModel) {

    /**
     * Returns early when namesState's first value is already non-null, so repeat calls never reach
     * the repository.
     */
    suspend fun run() {
        // Names are loaded only once
        if (viewModel.namesState.first() != null) return

        when (val result = viewModel.discoverRepository.getNames()) {
            is Success -> {
                viewModel.namesState.update {
                    // The cast throws if articleDataManager is not a VerseTextRepository.
                    NamesWithFontSize(
                        names = ArrayList(result.data),
                        fontSize = (viewModel.articleDataManager as VerseTextRepository).getColumnCount().toFloat()
                    )
                }

                viewModel.calendarItemsState.emit(LoadingState.LOADED)
                viewModel.contentVisibility.emit(ContentVisibility.Content)
            }
            is Failure -> {
                viewModel.calendarItemsState.emit(LoadingState.LOADED)
                viewModel.contentVisibility.emit(
                    if (result.error is DefaultTask) ContentVisibility.Error
                    else ContentVisibility.Content
                )
            }
        }
    }
}
