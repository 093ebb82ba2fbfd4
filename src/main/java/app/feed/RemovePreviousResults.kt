package app.feed

import androidx.paging.PagingData
import app.playback.PlaybackState
import app.search2.ClearSignal
import app.search2.SearchResultEvent
import app.search2.items.SearchListItem
import kotlinx.coroutines.flow.FlowCollector

// MainViewModel.searchResults: at each state of the player the search's rows are taken again from the
// view model's search events (transformLatest drops the previous ones): a result's rows, or none once cleared.
class RemovePreviousResults(private val viewModel: MainViewModel) :
    suspend (FlowCollector<PagingData<SearchListItem>>, PlaybackState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<SearchListItem>>, state: PlaybackState) {
        viewModel.navigationEvents.collect { event ->
            when (event) {
                is SearchResultEvent -> collector.emit(event.searchResult)
                is ClearSignal -> collector.emit(PagingData.empty())
                else -> Unit
            }
        }
    }
}
