/*
 * Shows a ConfirmDialog for a non-null bookmark, with BookmarkItemAction code 2 as its action and
 * a handler that passes null to requestBookmarkDeletion; null input does nothing.
 */
package app.bookmarks

import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import dialog.ConfirmDialog

class ShowBookmarkOptionsLambda(private val fragment: BookmarksFragment) :
    (BookmarkUIModel?) -> Unit {
    override fun invoke(bookmarkUIModel: BookmarkUIModel?) {

        if (bookmarkUIModel != null) {

            ConfirmDialog(
                fragment.requireContext(),
                BookmarkItemAction(fragment, bookmarkUIModel, 2),
                { fragment.viewModel.requestBookmarkDeletion(null) },
                0
            )
                .show()

        }
    }
}
