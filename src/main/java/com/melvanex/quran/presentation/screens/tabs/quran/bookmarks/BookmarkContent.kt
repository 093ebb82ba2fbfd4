/*
 * Bookmark state is read from the StateFlow on each recomposition, while a LaunchedEffect collects
 * selection events apart from what is drawn. Every row action, not only deletion, is wrapped as a
 * BookmarkActionUIModel and handed to onBookmarkDelete. Only the long press also calls
 * onMultiSelectionChange, and only the selection collector uses the clipboard and snackbar
 * callbacks.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bookmarks.BookmarkOption
import app.bookmarks.BookmarkState
import app.bookmarks.BookmarkUIModel
import app.bookmarks.SelectedBookmarksEvent
import app.quran.ui.QuranFragmentCallbacks
import com.melvanex.quran.R
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

// The bookmark list of BookmarksFragment, written from its call: each bookmark with its place, title, verse and
// note. A tap opens or closes a bookmark's options (note, copy, delete); a long press starts the selection, a tap
// then (de)selects a bookmark (handed to the view model as BookmarkActionUIModel.SelectBookmark); the selected bookmarks that the view model hands back
// (SelectedBookmarksEvent) are copied to the clipboard with their notes.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BookmarkContent(
    bookmarksFlow: StateFlow<BookmarkState>,
    selectionEventsFlow: SharedFlow<Any>,
    shareEventsFlow: SharedFlow<BookmarkUIModel?>,
    deleteEventsFlow: SharedFlow<BookmarkUIModel?>,
    listener: QuranFragmentCallbacks?,
    onBookmarkDelete: (BookmarkOption) -> Boolean,
    onMultiSelectionChange: (Boolean) -> Unit,
    onRequestCopyToClipboard: (String) -> Unit,
    onRequestShowSnackbar: (String) -> Unit,
) {
    val state by bookmarksFlow.collectAsState()
    val context = LocalContext.current

    // Keyed on the flow: passing a different flow instance cancels this collector and starts
    // another, and leaving the composition cancels it. It sits before the empty-list return, so
    // events are still collected while no bookmark is shown.
    LaunchedEffect(selectionEventsFlow) {
        selectionEventsFlow.collect { event ->
            if (event is SelectedBookmarksEvent && event.bookmarks.isNotEmpty()) {
                // An event with no bookmarks is ignored; otherwise the joined text, notes
                // included, goes to the clipboard first and the confirmation follows.
                onRequestCopyToClipboard(BookmarksFragment.joinBookmarks(event.bookmarks, includeNotes = true))
                onRequestShowSnackbar(context.getString(R.string.bookmarks_copied))
            }
        }
    }

    if (state.bookmarks.isEmpty()) {
        BasicText(context.getString(R.string.bookmarks_empty), Modifier.padding(16.dp))
        return
    }

    LazyColumn(Modifier.fillMaxSize()) {
        // Rows are keyed by bookmarkId so that a row's state stays with its bookmark when the list
        // changes. LazyColumn rejects duplicate keys, so ids must be unique within the list.
        items(state.bookmarks, key = { it.bookmarkId }) { bookmark ->
            val background = if (bookmark.isBookmarkSelected) Color(0x1F000000) else Color.Transparent
            // A long press first turns selection mode on if it was off, then sends SelectBookmark
            // for the pressed bookmark. In selection mode it only sends SelectBookmark.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(background)
                    .combinedClickable(
                        onClick = {
                            if (state.isSelectionEnable) {
                                // The same tap means select in selection mode and expand outside
                                // it.
                                onBookmarkDelete(BookmarkActionUIModel.SelectBookmark(bookmark.bookmarkId))
                            } else {
                                onBookmarkDelete(BookmarkActionUIModel.ExpandBookmark(bookmark.bookmarkId))
                            }
                        },
                        onLongClick = {
                            if (!state.isSelectionEnable) onMultiSelectionChange(true)
                            onBookmarkDelete(BookmarkActionUIModel.SelectBookmark(bookmark.bookmarkId))
                        },
                    )
                    .padding(16.dp)
            ) {
                // The header reads chapter:verse and then the title, e.g. "2:255 Title".
                BasicText("${bookmark.chapter}:${bookmark.verse} ${bookmark.title}")
                BasicText(bookmark.verseText)
                if (bookmark.note.isNotEmpty()) BasicText(bookmark.note)
                // The note, copy and delete options appear only while the view model marks this
                // bookmark as expanded.
                if (bookmark.isBookmarkExpanded) Row {
                    BasicText(context.getString(R.string.bookmark_note), Modifier.clickable { onBookmarkDelete(BookmarkActionUIModel.EditNote(bookmark)) }.padding(8.dp))
                    BasicText(context.getString(R.string.verse_copy), Modifier.clickable { onBookmarkDelete(BookmarkActionUIModel.CopyBookmark(bookmark)) }.padding(8.dp))
                    BasicText(context.getString(R.string.delete), Modifier.clickable { onBookmarkDelete(BookmarkActionUIModel.DeleteBookmark(bookmark)) }.padding(8.dp))
                }
            }
        }
    }
}
