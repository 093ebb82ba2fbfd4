package app.search2.items

/** A row of the search list: the history's header, entries and divider, the result count and the found verses. */
sealed class SearchListItem
