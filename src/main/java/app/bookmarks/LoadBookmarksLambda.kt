/*
 * Keeps the bookmark state in step with the repository: each list emitted for the showAll flag is
 * mapped to UI models and replaces the whole state.
 */
package app.bookmarks

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class LoadBookmarksLambda(
    private val viewModel: BookmarksViewModel,
    private val showAll: Boolean
) {
    suspend operator fun invoke() {

        // collectLatest cancels work on an older list once a newer one arrives, and this call
        // suspends for as long as the flow keeps emitting.
        viewModel.bookmarkRepository.getBookmarkList(showAll).collectLatest { list ->

            val bookmarks = list.map {
                // A missing German text becomes an empty string, and the three trailing flags all
                // start false.
                BookmarkUIModel(
                    it.id,
                    it.verseId,
                    it.chapter,
                    it.verse,
                    it.title,
                    it.note,
                    it.dateAdded,
                    it.verseText,
                    it.verseGermanText ?: "",
                    false,
                    false,
                    false
                )
            }
            // The state is rebuilt, so selection is reset whenever the list changes.
            viewModel.bookmarksState.update { BookmarkState(bookmarks = bookmarks) }

        }
    }
}
