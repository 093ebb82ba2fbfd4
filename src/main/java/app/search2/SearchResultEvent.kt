/*
 * Bundles paged search results with their query, type and language as one SearchEvent.
 */
package app.search2

import androidx.paging.PagingData
import app.quran.model.Language
import app.search2.items.SearchListItem

/**
 * SearchViewModel emits this only for a nonzero searchType, with quotes and punctuation stripped
 * from searchValue.
 */
class SearchResultEvent(
    val searchResult: PagingData<SearchListItem>,
    val searchValue: String,
    val searchType: Int,
    val language: Language
) : SearchEvent()
