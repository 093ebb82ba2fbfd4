/*
 * Handles the results of the bookmark note dialog. onConfirm writes the bookmark through
 * AwaitResultLambda and then calls onSuccess. onSuccess starts a remote sync when the user is
 * logged in, begins collecting the auth state and shows a saved snackbar. onDone and onCancel do
 * nothing.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dialog.DialogHandler
import app.events.LoadCommand

class BookmarkNoteCallback(private val fragment: BookmarksFragment) : DialogHandler {


    override fun onSuccess() {



        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {

                // Only the first emitted login value is read, and anything but true, including
                // null, skips the sync.
                if (viewModel.loggedIn.first() == true) {

                    viewModel.syncRemoteBookmarksUseCase.handle(LoadCommand.INSTANCE)

                }
            }
        }

        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {

                viewModel.authState.collect { }
            }
        }

        // Shown at once, before either launched coroutine has finished.
        fragment.showSnackbar(fragment.getString(R.string.bookmark_note_saved))
    }

    override fun onDone() {
        //nothing to do
    }

    // The note dialog (NewEntryDialog) closed without saving
    fun onCancel() = onDone()

    // The note dialog saved the bookmark's title and note: the bookmark is written, then synced
    fun onConfirm(bookmark: BookmarkUIModel) {
        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {
                AwaitResultLambda(viewModel, bookmark)()
                onSuccess()
            }
        }
    }

}
