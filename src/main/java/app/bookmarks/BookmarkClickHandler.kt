/*
 * Routes a tapped bookmark by the code fixed at construction. Code 0 opens the verse in the
 * reader, 1 deletes the bookmark, 2 hands it to onBookmarkSelected, and 3 opens a dialog whose
 * result goes to BookmarkNoteCallback. Any other code clears the selection, then either opens the
 * note or copies the bookmark text.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import app.bookmark.usecase.BookmarkKeyParams
import app.ui.components.findNavController
import app.util.AppHelpers
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import kotlinx.coroutines.launch
import payment.DateUtils
import payment.PermissionUtils

class BookmarkClickHandler(private val fragment: BookmarksFragment, private val param: Int) : (BookmarkUIModel) -> Unit {
    override fun invoke(bookmark: BookmarkUIModel) {
        when (param) {
            0 -> {
                // On tablets the verse is opened in the tablet host, otherwise in this fragment's graph.
                val navController = QuranTabletFragment.navHostFragment?.navController
                    ?: fragment.findNavController()
                navController.navigate(AppHelpers.readerDirections(bookmark.chapter, bookmark.verse))
                // Reported after navigate on both the tablet and phone paths, so the shared view
                // model learns that a verse was opened.
                fragment.sharedViewModel.onVerseOpened()
            }

            1 -> {
                val viewModel = fragment.viewModel
                // The delete runs in the view model's scope, so its lifetime is tied to the view
                // model rather than to this call.
                viewModel.viewModelScope.launch {

                    viewModel.deleteBookmarkUseCase(
                        BookmarkKeyParams(
                            DateUtils.toBookmark(
                                bookmark
                            )
                        )
                    )

                }
            }

            2 -> fragment.viewModel.onBookmarkSelected(bookmark)

            3 -> {
                val childFragmentManager = fragment.childFragmentManager
                PermissionUtils.showDialog(childFragmentManager, null, null, BookmarkNoteCallback(fragment))
            }

            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    // The launched coroutine is not awaited, so the note-or-copy step below starts
                    // without waiting for clearSelection to finish.
                    viewModel.clearSelection()
                }
                // For example, a bookmark whose note is "x" opens that note, while one with an
                // empty note has its text built by bookmarkText and copied.
                if (bookmark.note.isNotEmpty()) {
                    val noteViewModel = fragment.viewModel
                    noteViewModel.viewModelScope.launch {
                        noteViewModel.openBookmarkNote(bookmark)
                    }
                } else {
                    fragment.copyToClipboard(BookmarksFragment.bookmarkText(bookmark))
                }
            }
        }
    }
}
