package app.search2

import app.search2.items.SearchListItem

/** The suggestions shown before a search runs: the search history with its header and divider. */
class SuggestionListState(val items: List<SearchListItem>) : SearchEvent()
