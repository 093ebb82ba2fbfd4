/*
 * Handles bookmark events from the view model. For selected bookmarks, it asks for confirmation
 * when any of them has a note and otherwise copies them to the clipboard. For a refresh event, it
 * shows a confirm dialog with two BookmarksFragmentAction actions.
 */
package app.bookmarks

import app.ui.compose.RationaleDismissAction
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import dialog.ConfirmDialog

class DeleteBookmarksLambda(private val fragment: BookmarksFragment) : (BookmarksEvent) -> Unit {
    override fun invoke(item: BookmarksEvent) {
        // Any other event types are ignored.
        when (item) {
            is SelectedBookmarksEvent -> {

                val bookmarks = item.bookmarks
                val withNotes = bookmarks.filter { bookmark -> bookmark.note.isNotEmpty() }
                // For example, three selected bookmarks of which one has a note open the dialog,
                // while three without notes are joined and copied at once.
                if (withNotes.isNotEmpty()) {
                    ConfirmDialog(
                        fragment.requireContext(),
                        bookmarks.size > 1,
                        BookmarkListAction(fragment, bookmarks, 1),
                        BookmarkListAction(fragment, bookmarks, 0),
                        RationaleDismissAction(2)
                    )
                        .show()
                } else {
                    fragment.copyToClipboard(
                        BookmarksFragment.joinBookmarks(
                            bookmarks,
                            false
                        )
                    )
                }
            }

            is BookmarksRefreshedEvent -> {

                ConfirmDialog(
                    fragment.requireContext(),
                    BookmarksFragmentAction(fragment, 0),
                    BookmarksFragmentAction(fragment, 1),
                    0
                ).show()

            }
        }
    }

}
