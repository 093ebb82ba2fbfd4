/*
 * Validates typed search input. Queries under two characters emit EmptyQuery, and longer ones
 * start a new search job.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.search2.EmptyQuery
import kotlinx.coroutines.launch

class SearchInputLambda(private val query: String, private val viewModel: MainViewModel) {
  suspend operator fun invoke() {
    handleInput(query, viewModel)
  }

  private suspend fun handleInput(query: String, viewModel: MainViewModel) {
    if (query.length < 2) {
      viewModel.navigationEvents.emit(EmptyQuery)
    } else {
      // Cancelling the previous job stops its collection, so only the newest query keeps emitting
      // results. For example, "a" emits EmptyQuery while "ab" starts a search.
      viewModel.searchJob?.cancel()
      viewModel.searchJob = viewModel.viewModelScope.launch {
        SearchQueryLambda(rawQuery = query, viewModel = viewModel).invoke()
      }
    }
  }
}
