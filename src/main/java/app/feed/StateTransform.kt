/*
 * Has the shape of a flow catch action; it emits one empty PagingData and ignores both the error
 * and the view model.
 */
package app.feed

import androidx.paging.PagingData
import app.search2.items.SearchListItem
import kotlinx.coroutines.flow.FlowCollector

// MainViewModel.searchResults: a search that fails shows no rows.
class StateTransform(private val viewModel: MainViewModel) :
    suspend (FlowCollector<PagingData<SearchListItem>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PagingData<SearchListItem>>, error: Throwable) {
        collector.emit(PagingData.empty())
    }
}
