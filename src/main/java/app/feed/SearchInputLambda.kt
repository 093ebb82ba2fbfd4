package app.feed

import androidx.lifecycle.viewModelScope
import app.search2.EmptyQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchInputLambda(private val query: String, private val viewModel: MainViewModel) {
  private companion object {
    @Volatile
    var searchJob: Job? = null
  }
  suspend operator fun invoke() {
    handleInput(query, viewModel)
  }

  private suspend fun handleInput(query: String, viewModel: MainViewModel) {
    if (query.length < 2) {
      viewModel.navigationEvents.emit(EmptyQuery)
    } else {
      searchJob?.cancel()
      searchJob = viewModel.viewModelScope.launch {
        SearchQueryLambda(rawQuery = query, viewModel = viewModel).invoke()
      }
    }
  }
}
