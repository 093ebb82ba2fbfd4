/*
 * Routes a juz selection by the current reading progress. A juz progress launches the
 * MapRouteRepository block in the view model scope; anything else selects the reader tab.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.quran.model.ContentType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class JuzSelectionLambda(private val viewModel: MainViewModel) {
  suspend operator fun invoke() {
    resolveJuzNavigation(viewModel)
  }

  private suspend fun resolveJuzNavigation(viewModel: MainViewModel) {
    // Only the first value of the flow is read. A null progress falls through to selectReaderTab.
    val firstProgressFlow = viewModel.progressFlow.first()
    if (firstProgressFlow?.verseType == ContentType.JUZ) {
      val target = MapRouteRepository(viewModel)
      viewModel.viewModelScope.launch(block = target)
    } else {
      viewModel.selectReaderTab()
    }
  }
}
