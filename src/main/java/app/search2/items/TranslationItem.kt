package app.search2.items

import app.quran.model.SearchHistory

/** An entry of the search history. */
class TranslationItem(val history: SearchHistory) : SearchListItem()
