package search

import androidx.lifecycle.LifecycleOwner
import app.quran.model.SearchHistory

// The screen that shows the search list (QuranTabletFragment): what the rows of TabletSearchViewModel ask of it.
interface SearchListener : LifecycleOwner {
    fun onSearchHistoryChanged(searchHistory: SearchHistory)

    fun setSearchQuery(title: String)

    fun clearSearch()
}
