package app.search2.items

import app.quran.model.Verse2

/** A verse that the search found. */
class SearchResultState(val item: Verse2) : SearchListItem()
