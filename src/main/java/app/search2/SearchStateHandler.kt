/*
 * Maps each SearchEvent to UI changes on SearchFragment. Suggestions and paged results are shown
 * one at a time: showing suggestions clears the results, and showing results empties the
 * suggestion list. ClearSignal empties both and shows the placeholder. EmptyQuery only turns on
 * the loading indicator.
 */
package app.search2

import decoration.BackgroundItemDecoration
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentSearchBinding
import com.melvanex.quran.presentation.screens.search.SearchFragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

class SearchStateHandler(private val fragment: SearchFragment) :
    (SearchEvent) -> Unit {

    override fun invoke(event: SearchEvent) {
        when (event) {
            is SuggestionListState -> {
                // The clear runs as a separate coroutine, so it can finish after the suggestions
                // below are submitted.
                fragment.lifecycleScope.launch(block = SearchLoadCoroutine(fragment))
                fragment.showPlaceholder(false)
                val adapter = fragment.suggestionsAdapter.value
                adapter.submitList(event.items)
            }

            is SearchResultEvent -> {
                val value = fragment.searchResultsAdapter()
                fragment.showLoading(false)
                val adapter = fragment.suggestionsAdapter.value
                adapter.submitList(emptyList())
                fragment.showPlaceholder(false)
                // This lifecycle-bound submitData overload does not suspend, and it ties paging to
                // the fragment's view lifecycle rather than the fragment's own. The query is
                // stored lowercased for the adapter.
                value.submitData(fragment.viewLifecycleOwner.lifecycle, event.searchResult)
                value.searchQuery = event.searchValue.lowercase()
                value.language = event.language
                val drawable = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.recyclerview_horizontal_divider
                )
                // A divider decoration is added only when the drawable resolves.
                if (drawable != null) {
                    val recyclerView = (fragment.binding as FragmentSearchBinding).searchResultsList as RecyclerView
                    recyclerView.addItemDecoration(BackgroundItemDecoration(drawable))
                }
            }

            is ClearSignal -> {
                fragment.showLoading(false)
                val vm = fragment.suggestionsAdapter.value
                vm.submitList(emptyList())
                fragment.lifecycleScope.launch(block = SearchLoadCoroutine(fragment))
                fragment.showPlaceholder(true)
            }


            is EmptyQuery -> fragment.showLoading(true)
        }
    }
}
