package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import app.bookmarks.BookmarkOption
import app.bookmarks.BookmarkUIModel

// The actions that the bookmark list hands to its view model (BookmarksViewModel.bookmarkActionEvents,
// read back by BookmarksFragment as bookmarkActionsFlow). Written from its callers.
sealed interface BookmarkActionUIModel : BookmarkOption {
    data class SelectBookmark(val bookmarkId: Int) : BookmarkActionUIModel
    // A tap opens or closes a bookmark's options: its note, a copy, its deletion
    data class ExpandBookmark(val bookmarkId: Int) : BookmarkActionUIModel
    data class EditNote(val bookmark: BookmarkUIModel) : BookmarkActionUIModel
    data class CopyBookmark(val bookmark: BookmarkUIModel) : BookmarkActionUIModel
    data class DeleteBookmark(val bookmark: BookmarkUIModel) : BookmarkActionUIModel
}
