/*
 * Wraps a verse in a SearchResultState so that paged search results can be mapped into list items.
 */
package app.feed

import app.quran.model.Verse2
import app.search2.items.SearchResultState

class MapStateLambda() : (Verse2) -> SearchResultState {
  override fun invoke(p1: Verse2): SearchResultState = SearchResultState(item = p1)
}
