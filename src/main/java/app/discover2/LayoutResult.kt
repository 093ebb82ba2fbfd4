package app.discover2

import app.support.VerseTextRepository
import result.Failure
import result.Success
import task.DefaultTask

// Loads the article [id] (titled [title]) of the category opened for the tablet's article pane, as its page (the
// article's text with its verses linked, VerseTextRepository.loadVerseSummary, as the phone's ArticleViewModel); when the
// server can't be reached it stays pending (DiscoverViewModel.navigationKey / navigationLabel) and
// discoverStartupAction loads it again when the network comes back.
class LayoutResult(
    private val viewModel: DiscoverViewModel,
    private val id: String,
    private val title: String
) {
    suspend operator fun invoke() {
        viewModel.navigationKey = id
        viewModel.navigationLabel = title
        viewModel.calendarItemsState.emit(LoadingState.LOADING)
        when (val result = (viewModel.articleDataManager as VerseTextRepository).loadVerseSummary(id, false)) {
            is Success -> {
                viewModel.navigationKey = null
                viewModel.navigationLabel = null
                viewModel.articleEvents.emit(result.data)
                viewModel.calendarItemsState.emit(LoadingState.LOADED)
                viewModel.contentVisibility.emit(ContentVisibility.Content)
            }
            is Failure -> {
                viewModel.calendarItemsState.emit(LoadingState.LOADED)
                viewModel.contentVisibility.emit(
                    if (result.error is DefaultTask) ContentVisibility.Error else ContentVisibility.Content
                )
            }
        }
    }
}
