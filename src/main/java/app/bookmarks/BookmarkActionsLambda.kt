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
                BookmarkAction(fragment, bookmark, 0),
                BookmarkAction(fragment, bookmark, 1),
                BookmarksFragmentAction(fragment, 2)
            ).show()

        }
    }
}
