package app.bookmarks

// The bookmarks screen's requests about its selection (BookmarksViewModel.selectedBookmarksEvents, handled by
// DeleteBookmarksLambda): copy the selected bookmarks, or confirm deleting them. Written from their callers.
sealed interface BookmarksEvent

data class SelectedBookmarksEvent(val bookmarks: List<BookmarkUIModel>) : BookmarksEvent

object BookmarksRefreshedEvent : BookmarksEvent
