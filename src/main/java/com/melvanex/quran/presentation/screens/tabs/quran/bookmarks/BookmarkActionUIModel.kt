package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import app.bookmarks.BookmarkOption

// The actions that the bookmark list hands to its view model (BookmarksViewModel.bookmarkActionEvents,
// read back by BookmarksFragment as bookmarkActionsFlow). Written from its callers.
sealed interface BookmarkActionUIModel : BookmarkOption {
    data class SelectBookmark(val bookmarkId: Int) : BookmarkActionUIModel
}
