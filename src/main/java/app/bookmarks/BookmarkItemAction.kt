/*
 * Carries out one bookmark menu choice on the bookmarks fragment, picked by the id: 0 copies the
 * formatted bookmark, 1 copies it with its note, and any other id deletes it.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import kotlinx.coroutines.launch

class BookmarkItemAction(
    private val fragment: BookmarksFragment,
    private val bookmark: BookmarkUIModel,
    private val id: Int
): () -> Unit {
    override fun invoke() {
        when(id) {
            0 -> fragment.copyToClipboard(BookmarksFragment.formatBookmark(bookmark))
            1 -> fragment.copyToClipboard(BookmarksFragment.formatBookmarkWithNote(bookmark))
            else -> {
                val viewModel = fragment.viewModel
                // The deletion is launched, not awaited, so the snackbar with the bookmark's title
                // shows without waiting for it to finish.
                viewModel.viewModelScope.launch { viewModel.deleteBookmark(bookmark) }
                fragment.showSnackbar(fragment.getString(2132082979, bookmark.title))
            }
        }
    }
}
