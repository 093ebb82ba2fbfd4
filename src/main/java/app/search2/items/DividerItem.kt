package app.search2.items

/** The divider below the search history. */
class DividerItem : SearchListItem()
