/*
 * Opens the note dialog for a non-null bookmark under the tag "pc.b" in the child fragment
 * manager, with a fresh BookmarkNoteCallback as its listener; null input does nothing.
 */
package app.bookmarks

import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import dialog.NewEntryDialog

class ShowBookmarkNoteLambda(private val fragment: BookmarksFragment) :
    (BookmarkUIModel?) -> Unit {
    override fun invoke(bookmarkUIModel: BookmarkUIModel?) {

        if (bookmarkUIModel != null) {

            val childFragmentManager = fragment.childFragmentManager
            val callback = BookmarkNoteCallback(fragment)
            // Replace a dialog that is still shown under the same tag.
            (childFragmentManager.findFragmentByTag("pc.b") as? NewEntryDialog)?.dismiss()
            val dialog = NewEntryDialog()
            dialog.listener = callback
            dialog.entry = bookmarkUIModel
            // A newly built dialog is not yet added and so not visible, which means this check
            // passes and show runs each time.
            if (!dialog.isVisible) {
                dialog.show(childFragmentManager, "pc.b")
            }

        }

    }
}
