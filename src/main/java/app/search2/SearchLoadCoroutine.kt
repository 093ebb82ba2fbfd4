/*
 * A coroutine block that clears the shown search results by submitting empty paging data to the
 * fragment's results adapter. SearchStateHandler launches it in the fragment's lifecycle scope.
 */
package app.search2

import androidx.paging.PagingData
import app.search2.items.SearchListItem
import com.melvanex.quran.presentation.screens.search.SearchFragment
import kotlinx.coroutines.CoroutineScope

class SearchLoadCoroutine(private val fragment: SearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.searchResultsAdapter()
        // Empty paging data that clears the shown results
        val emptyData = PagingData.empty<SearchListItem>()
        vm.submitData(emptyData)
    }
}
