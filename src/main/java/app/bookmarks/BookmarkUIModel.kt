/*
 * One bookmark row's data, pairing stored bookmark fields with view-only flags; as all fields are
 * vals, the view model changes those flags by copying.
 */
package app.bookmarks

data class BookmarkUIModel(
    val bookmarkId: Int,
    val verseId: Int,
    val chapter: Int,
    val verse: Int,
    val title: String,
    val note: String,
    val dateAdded: Long,
    val verseText: String,
    val verseGermanText: String,
    val isBookmarkExpanded: Boolean,
    val isBookmarkSelected: Boolean,
    val isBookmarkSelectionVisible: Boolean
)
