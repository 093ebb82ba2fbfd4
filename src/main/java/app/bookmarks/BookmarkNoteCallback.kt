package app.bookmarks

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dialog.DialogHandler
import sync.SyncRemoteBookmarksParams

class BookmarkNoteCallback(private val fragment: BookmarksFragment) : DialogHandler {


    override fun onSuccess() {



        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {

                if (viewModel.loggedIn.first() == true) {

                    viewModel.syncRemoteBookmarksUseCase(SyncRemoteBookmarksParams.LoadCommand)

                }
            }
        }

        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {

                viewModel.observeIsLoggedInUseCase().collect { }
            }
        }

        fragment.showSnackbar(fragment.getString(R.string.bookmark_note_saved))
    }

    override fun onDone() {
        //nothing to do
    }

}
