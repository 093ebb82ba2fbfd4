package app.bookmarks

import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import dialog.ConfirmDialog

class ShowBookmarkOptionsLambda(private val fragment: BookmarksFragment) :
    (BookmarkUIModel?) -> Unit {
    override fun invoke(bookmarkUIModel: BookmarkUIModel?) {

        if (bookmarkUIModel != null) {

            ConfirmDialog(
                fragment.requireContext(),
                BookmarkAction(fragment, bookmarkUIModel, 2),
                BookmarksFragmentAction(fragment, 5),
                0
            )
                .show()

        }
    }
}
