/*
 * Holds the list and selection fields; areItemsSelected is recomputed from the items on every
 * read.
 */
package app.bookmarks

data class BookmarkState(
    val bookmarks: List<BookmarkUIModel> = emptyList(),
    val isSelectionEnable: Boolean = false,
    val selectedBookmarks: Int = 0
) {
    val areItemsSelected: Boolean
        get() = bookmarks.any { it.isBookmarkSelected }
}
