package app.search2.items

/** The header above the search history. */
class HeaderItem : SearchListItem()
