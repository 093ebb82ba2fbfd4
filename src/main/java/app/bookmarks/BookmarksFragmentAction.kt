/*
 * Carries out a bookmarks-screen action picked by the id: deleting the selected bookmarks,
 * requesting or running deletion, handing back the view model factory, or syncing. Work on the
 * view model is launched in its scope, so invoke returns without waiting for it.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import kotlinx.coroutines.launch

class BookmarksFragmentAction(
    private val fragment: BookmarksFragment,
    private val id: Int
): () -> Any {
    override fun invoke(): Any {
        when(id) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.deleteSelectedBookmarks() }
                fragment.showSnackbar(fragment.getString(2132082983))
            }
            1 -> fragment.viewModel.requestBookmarkDeletion(null)
            2 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.deleteBookmarks(null) }
            }
            // Both view model factory producers share the same factory
            3, 4 -> return fragment.factory
            5 -> fragment.viewModel.requestBookmarkDeletion(null)
            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.syncBookmarks() }
            }
        }
        // Every id except 3 and 4 returns Unit, so callers that need the factory must use only
        // those two ids.
        return Unit
    }
}
