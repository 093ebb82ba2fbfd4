/*
 * Turns each page stream from a search into a navigation event. A nonzero search type in the
 * result pair yields a SearchResultEvent over mapped items, and zero yields ClearSignal.
 */
package app.feed

import androidx.paging.PagingData
import androidx.paging.map
import app.quran.model.Language
import app.quran.model.Verse2
import app.search2.ClearSignal
import app.search2.SearchResultEvent
import app.search2.items.SearchListItem
import kotlinx.coroutines.flow.first

class EmitLanguageLambda(
  private val pair: Pair<*, *>,
  private val viewModel: MainViewModel,
  private val rawQuery: String,
) : suspend (PagingData<Verse2>) -> Unit {
  override suspend fun invoke(p1: PagingData<Verse2>) {
    // The pair's second element is untyped, so it is cast through Number; a value that is not
    // numeric throws ClassCastException.
    val intValue = (pair.second as Number).toInt()
    if (intValue != 0) {
      val dataItems = p1.map<Verse2, SearchListItem>(MapStateLambda()::invoke)
      // Quotes are removed from the shown query, so "mercy" typed in quotes appears as mercy. The
      // language falls back to ENGLISH when the first settings value is null.
      viewModel.navigationEvents.emit(
        SearchResultEvent(
          searchResult = dataItems,
          searchValue = rawQuery.replace("\"", ""),
          searchType = intValue,
          language = viewModel.quranSettings.first() ?: Language.ENGLISH,
        ),
      )
    } else {
      viewModel.navigationEvents.emit(ClearSignal)
      return
    }
  }
}
