/*
 * Runs a search for a query and streams the paged results into navigation events. Punctuation is
 * stripped first. A query wrapped in double quotes goes to the exact-match use case and any other
 * query goes to the general one. The resulting pages are then cached in the view model scope and
 * passed to EmitLanguageLambda.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.search.SearchExactParams
import app.search.SearchParams
import kotlinx.coroutines.flow.collectLatest

class SearchQueryLambda(
  private val rawQuery: String,
  private val viewModel: MainViewModel,
) {
  suspend operator fun invoke() {
    executeSearch(rawQuery, viewModel)
  }

  private suspend fun executeSearch(rawQuery: String, viewModel: MainViewModel) {
    val stripped = MainViewModel.PUNCTUATION_REGEX.replace(rawQuery, "")
    // The quote check runs on the stripped text, so it matches only if PUNCTUATION_REGEX leaves
    // double quotes in place.
    val pair = if (stripped.startsWith("\"") && stripped.endsWith("\"")) {
      viewModel.searchExactUseCase.execute(SearchExactParams(stripped))
    } else {
      viewModel.searchUseCase.execute(SearchParams(stripped))
    }
    val dataItems = pair.first
    // Paged results are shared through the view model scope
    val shared = dataItems.cachedIn(viewModel.viewModelScope)
    // collectLatest cancels work on an older page stream when a newer one arrives.
    shared.collectLatest(action = EmitLanguageLambda(pair, viewModel, stripped))
  }
}
