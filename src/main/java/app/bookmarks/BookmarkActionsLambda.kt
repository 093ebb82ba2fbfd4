/*
 * Shows a ConfirmDialog for a non-null bookmark and does nothing for null. Its two actions are
 * BookmarkItemAction with codes 0 and 1, and its third handler passes null to the view model's
 * shareBookmark.
 */
package app.bookmarks

import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import dialog.ConfirmDialog

class BookmarkActionsLambda(private val fragment: BookmarksFragment) :
    (BookmarkUIModel?) -> Unit {
    override fun invoke(bookmark: BookmarkUIModel?) {

        if (bookmark != null) {

            ConfirmDialog(
                fragment.requireContext(),
                false,
                BookmarkItemAction(fragment, bookmark, 0),
                BookmarkItemAction(fragment, bookmark, 1),
                { fragment.viewModel.shareBookmark(null) }
            ).show()

        }
    }
}
