/*
 * Shows the saved Quran verse bookmarks in a Compose screen placed inside the view binding, and
 * links that screen to the activity-scoped BookmarksViewModel and MainViewModel. onAttach finds
 * the host callbacks, which the screen and the bottom-navigation toggle use later. In
 * onViewCreated the fragment collects the view model's flows: row actions go to view-model methods
 * or helper lambdas, and selection, share and delete events are copied to MainViewModel. onPause
 * resets expanded and selected rows and onResume refreshes the list. The companion object turns
 * bookmarks into plain text, with or without the user's notes.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.reminders.BaseFragment
import app.bookmarks.BookmarkActionsLambda
import app.bookmarks.BookmarkState
import app.bookmarks.BookmarkUIModel
import app.bookmarks.BookmarksViewModel
import app.bookmarks.ShowBookmarkNoteLambda
import app.bookmarks.ShowBookmarkOptionsLambda
import app.quran.ui.QuranFragmentCallbacks
import com.melvanex.quran.databinding.FragmentBookmarksBinding
import flows.collectWithLifecycle
import app.feed.MainViewModel
import util.copyTextToClipboard
import util.showMessageSnackbar
import javax.inject.Inject

/**
 * Fragment that displays bookmarked Quran verses.
 * Uses BookmarkContent composable for the UI.
 */
class BookmarksFragment : BaseFragment<FragmentBookmarksBinding>(FragmentBookmarksBinding::inflate) {

    /**
     * Set in onAttach, which runs before onViewCreated passes it to BookmarkContent. onAttach
     * throws instead of leaving it null, and nothing here clears it.
     */
    internal var listener: QuranFragmentCallbacks? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Activity scope lets other fragments of the same activity share this instance, and its state
     * outlives this fragment's view.
     */
    val viewModel: BookmarksViewModel by activityViewModels { viewModelFactory }
    /**
     * Gets a copy of the selection, share and delete events so the activity-level view model can
     * see them.
     */
    private val secondaryViewModel: MainViewModel by activityViewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment comes first and the hosting context is the fallback. If neither
        // implements QuranFragmentCallbacks, attaching fails at once rather than at the first
        // callback.
        listener =
            parentFragment as? QuranFragmentCallbacks ?: (context as? QuranFragmentCallbacks)
                    ?: run {
                throw IllegalStateException(
                    "${parentFragment.toString()} or $context must implement ${QuranFragmentCallbacks::class.java.name}"
                )
            }
    }

    override fun onPause() {
        super.onPause()

        // Collapse expanded bookmarks and leave selection mode before the screen goes away.
        val mutableState = viewModel.bookmarksState
        // Reads one snapshot. Rows hidden by this reset are not restored on resume.
        val state = mutableState.value
        val updatedBookmarks =
            state.bookmarks.map {
                // Rows with neither flag keep their existing object, so only rows that actually
                // changed get new copies.
                if (it.isBookmarkExpanded || it.isBookmarkSelectionVisible) {
                    // The selected flag is cleared as well, so no row comes back selected once
                    // selection mode is gone.
                    it.copy(
                        isBookmarkExpanded = false,
                        isBookmarkSelectionVisible = false,
                        isBookmarkSelected = false
                    )
                } else {
                    it
                }
            }
        // The new state is built from the reset bookmark list alone.
        mutableState.value = BookmarkState(updatedBookmarks)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made while the screen was paused show up when it
        // returns.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().secondCompose.setScreenContent {
            BookmarkContent(
                bookmarksFlow = viewModel.bookmarksFlow,
                selectionEventsFlow = viewModel.selectedBookmarksFlow,
                shareEventsFlow = viewModel.shareEventsFlow,
                deleteEventsFlow = viewModel.deleteEventsFlow,
                listener = listener,
                onBookmarkDelete = viewModel.bookmarkActionEventsFlow::tryEmit,
                onMultiSelectionChange = viewModel::updateMultiSelectionState,
                onRequestCopyToClipboard = ::copyToClipboard,
                onRequestShowSnackbar = ::showSnackbar,
            )
        }

        // Each selection update is passed to MainViewModel while the view lifecycle is at least
        // STARTED.
        viewModel.selectedBookmarksFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            secondaryViewModel.updateBookmarksSelection(it)
        }

        // Sends each row action to its handler. Selecting and expanding toggle by id, and note
        // editing, copying and deletion receive the whole bookmark.
        viewModel.bookmarkActionsFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { action ->
            when (action) {
                is BookmarkActionUIModel.SelectBookmark -> {
                    viewModel.toggleBookmarkSelection(action.bookmarkId)
                }
                is BookmarkActionUIModel.ExpandBookmark -> viewModel.toggleBookmarkExpanded(action.bookmarkId)
                is BookmarkActionUIModel.EditNote -> ShowBookmarkNoteLambda(this)(action.bookmark)
                is BookmarkActionUIModel.CopyBookmark -> viewModel.shareBookmark(action.bookmark)
                is BookmarkActionUIModel.DeleteBookmark -> viewModel.requestBookmarkDeletion(action.bookmark)
            }
        }

        // MainViewModel gets the share event before BookmarkActionsLambda handles it for this
        // fragment.
        viewModel.shareEventsFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            secondaryViewModel.updateShareEvents(it)
            BookmarkActionsLambda(this)(it)
        }

        // Same order as sharing: MainViewModel is updated first, then ShowBookmarkOptionsLambda is
        // called with the event.
        viewModel.deleteEventsFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            secondaryViewModel.updateDeleteEvents(it)
            ShowBookmarkOptionsLambda(this)(it)
        }

        viewModel.bookmarksFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // The bottom navigation is hidden while any item is selected, so areItemsSelected =
            // true sets visibility to false.
            listener?.setBottomNavigationVisible(!it.areItemsSelected)
        }
    }

    /**
     * Passed to the screen as onRequestCopyToClipboard. requireContext throws if the fragment is
     * detached.
     */
    fun copyToClipboard(text: String) {
        requireContext().copyTextToClipboard(text)
    }

    /**
     * The snackbar is anchored to the root view of this fragment's view hierarchy, and the two
     * numeric arguments are passed through unchanged.
     */
    fun showSnackbar(message: String) {
        requireContext().showMessageSnackbar(
            requireView().rootView,
            message,
            2131231240,
            2131099710,
        )
    }

    companion object {
        /**
         * Chapter 2, verse 255 and text "T" give "2:255. T".
         */
        internal fun formatBookmark(bookmark: BookmarkUIModel) =
            "${bookmark.chapter}:${bookmark.verse}. ${bookmark.verseText}"

        /**
         * A non-empty note goes first, followed by a blank line. An empty note gives exactly the
         * output of formatBookmark.
         */
        internal fun formatBookmarkWithNote(bookmark: BookmarkUIModel): String {
            return buildString {
                if (bookmark.note.isNotEmpty()) {
                    append(bookmark.note)
                    append("\n\n")
                }
                append(formatBookmark(bookmark))
            }
        }

        /**
         * Joins a list of bookmarks into a formatted string.
         * @param bookmarks The list of bookmarks to join
         * @param includeNotes Whether to include user-defined notes in the output
         * @return Formatted string with all bookmarks, separated by double newlines
         */
        internal fun joinBookmarks(
            bookmarks: List<BookmarkUIModel>,
            includeNotes: Boolean,
        ): String {
            // Separators are added only between entries: [A, B] gives "A\n\nB", one item gives no
            // separator, and an empty list gives "". With notes, the note-to-verse gap uses the
            // same blank line as the gap between bookmarks.
            return buildString {
                bookmarks.forEachIndexed { index, bookmark ->
                    if (includeNotes) append(formatBookmarkWithNote(bookmark))
                    else append(formatBookmark(bookmark))

                    if (index < bookmarks.size - 1) {
                        append("\n\n")
                    }
                }
            }
        }
    }
}
