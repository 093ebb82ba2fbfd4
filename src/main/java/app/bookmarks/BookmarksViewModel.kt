/*
 * Keeps the bookmarks screen's list state and runs its actions. Every selection or expansion
 * change rewrites one MutableStateFlow through update with copied rows, while one-off requests
 * such as share, delete and selection results go out on shared flows. Deletions and syncs go
 * through use cases launched in viewModelScope, and loading starts as soon as the view model is
 * created.
 */
package app.bookmarks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.auth.AuthResult
import app.repository.AuthRepository
import app.bookmark.sync.BookmarkSyncHelper
import app.bookmark.usecase.BookmarkKeyParams
import app.bookmark.usecase.BookmarkSync
import app.bookmark.usecase.DeleteAllBookmarkUseCase
import app.bookmark.usecase.DeleteBookmarkUseCase
import app.bookmark.usecase.ResultBookmarkSync
import app.bookmark.usecase.SaveBookmarkUseCase
import app.events.LoadCommand
import app.quran.model.Language
import app.repository.BookmarkRepository
import app.repository.QuranSettingsRepository
import app.statistics.sync.UpdateRemoteStatisticUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import payment.DateUtils

class BookmarksViewModel(
    val bookmarkRepository: BookmarkRepository,
    authRepository: AuthRepository,
    val addBookmarkUseCase: DeleteBookmarkUseCase,
    val deleteBookmarkUseCase: SaveBookmarkUseCase,
    private val deleteAllBookmarkUseCase: DeleteAllBookmarkUseCase,
    val syncRemoteBookmarksUseCase: ResultBookmarkSync,
    private val refreshRemoteBookmarksUseCase: BookmarkSync,
    private val analyticsManager: AnalyticsLogger,
    private val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase,
    quranSettingsRepository: QuranSettingsRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Follows the translation setting only while collected, showing English until its first value
     * arrives.
     */
    val quranSettingsState = quranSettingsRepository.translationFlow
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = Language.ENGLISH
        )

    /**
     * Rows change only through update, which retries on concurrent writes so no edit is lost.
     */
    val bookmarksState = MutableStateFlow(BookmarkState())
    val bookmarksFlow: StateFlow<BookmarkState> = bookmarksState

    /**
     * Typed Any because it carries both the refreshed marker and selection results; with no replay
     * or buffer, a value emitted while nobody collects is dropped.
     */
    val selectedBookmarksEvents = MutableSharedFlow<Any>()
    val selectedBookmarksFlow: SharedFlow<Any> = selectedBookmarksEvents

    val isLoadingState = MutableStateFlow(true)
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState

    // The list's actions (BookmarkContent emits them with tryEmit; the fragment reads them as bookmarkActionsFlow)
    val bookmarkActionEvents = MutableSharedFlow<BookmarkOption>(extraBufferCapacity = 1)
    /**
     * One extra buffer slot lets tryEmit succeed for a pending action while the collector is busy.
     */
    val bookmarkActionEventsFlow = bookmarkActionEvents
    val bookmarkActionsFlow: SharedFlow<BookmarkOption> = bookmarkActionEvents

    /**
     * replay = 1 hands the latest share request, possibly null, to each new collector too.
     */
    private val shareEvents = MutableSharedFlow<BookmarkUIModel?>(replay = 1)
    val shareEventsFlow = shareEvents.asSharedFlow()

    /**
     * Same replay of the latest request; the fragment actions request deletion with null.
     */
    private val deleteEvents = MutableSharedFlow<BookmarkUIModel?>(replay = 1)
    val deleteEventsFlow = deleteEvents.asSharedFlow()

    /**
     * The cast throws if the repository emits anything other than an AuthResult.
     */
    val authState = authRepository.authStateFlow.map { it as AuthResult }

    // Whether a user is signed in (the note dialog's callback syncs the remote copy then)
    val loggedIn = authState.map { it is app.auth.Success }

    // Requests that the Quran tab open its player sheet (QuranFragment expands it); nothing in the tree asks yet
    val openPlayerRequests = MutableSharedFlow<Unit>()

    val messageEventsFlow = MutableSharedFlow<String>(replay = 1).asSharedFlow()

    init {
        refreshBookmarks(true)
    }

    fun refreshBookmarks(failWithError: Boolean) {
        viewModelScope.launch {
            loadBookmarks(failWithError)
        }
    }

    // The list of the database, sorted by verse; each change of the list rebuilds the state.
    private suspend fun loadBookmarks(failWithError: Boolean) {
        LoadBookmarksLambda(this, false)()
    }

    // The remote copy's refresh when the screen comes back (nothing to fetch while nobody is signed in)
    fun refresh() {
        viewModelScope.launch {
            refreshRemoteBookmarksUseCase.handle(LoadCommand.INSTANCE)
        }
    }

    // The list's selection mode: each bookmark shows its selection box; leaving it clears the selection.
    fun updateMultiSelectionState(enabled: Boolean) {
        // Example: three rows, one selected; enabled = false clears every selection and the count
        // becomes 0, while enabled = true keeps that one and the count stays 1.
        bookmarksState.update { state ->
            val bookmarks = state.bookmarks.map {
                it.copy(isBookmarkSelectionVisible = enabled, isBookmarkSelected = enabled && it.isBookmarkSelected)
            }
            state.copy(bookmarks = bookmarks, isSelectionEnable = enabled, selectedBookmarks = bookmarks.count { it.isBookmarkSelected })
        }
    }

    fun toggleBookmarkSelection(bookmarkId: Int) {
        bookmarksState.update { state ->
            val bookmarks = state.bookmarks.map {
                if (it.bookmarkId == bookmarkId) it.copy(isBookmarkSelected = !it.isBookmarkSelected) else it
            }
            // The count is recomputed from the rows, so toggling an id twice restores it, and an
            // unknown id changes nothing.
            state.copy(bookmarks = bookmarks, selectedBookmarks = bookmarks.count { it.isBookmarkSelected })
        }
    }

    fun toggleBookmarkExpanded(bookmarkId: Int) {
        bookmarksState.update { state ->
            state.copy(bookmarks = state.bookmarks.map {
                if (it.bookmarkId == bookmarkId) it.copy(isBookmarkExpanded = !it.isBookmarkExpanded) else it
            })
        }
    }

    fun selectAllBookmarks() {
        bookmarksState.update { state ->
            state.copy(bookmarks = state.bookmarks.map { it.copy(isBookmarkSelected = true) }, selectedBookmarks = state.bookmarks.size)
        }
    }

    // Deletes the selected bookmarks; all of them at once when every bookmark is selected.
    suspend fun deleteSelectedBookmarks() {
        val bookmarks = bookmarksState.value.bookmarks
        val selected = bookmarks.filter { it.isBookmarkSelected }
        // Example: 4 of 4 selected uses one delete-all call; 2 of 4 deletes those two in turn,
        // each awaited; an empty list or no selection deletes nothing.
        if (selected.isNotEmpty() && selected.size == bookmarks.size) {
            deleteAllBookmarkUseCase()
        } else {
            selected.forEach { deleteBookmark(it) }
        }
    }

    suspend fun deleteBookmark(bookmark: BookmarkUIModel) {
        RemoveBookmarkLambda(this, bookmark)()
    }

    fun requestBookmarkDeletion(bookmark: BookmarkUIModel?) {
        // Launched so callers outside a coroutine, such as the fragment actions, can emit.
        viewModelScope.launch {
            deleteEvents.emit(bookmark)
        }
    }

    fun notifyBookmarksRefreshed() {
        viewModelScope.launch {
            // Shares the flow with selection results, so collectors tell the two apart by type.
            selectedBookmarksEvents.emit(BookmarksRefreshedEvent)
        }
    }

    fun emitSelectedBookmarks() {
        viewModelScope.launch {
            bookmarksState.value.bookmarks.filter { it.isBookmarkSelected }
                .also { selectedBookmarksEvents.emit(SelectedBookmarksEvent(it)) }
        }
    }

    fun shareBookmark(bookmark: BookmarkUIModel?) {
        viewModelScope.launch {
            shareEvents.emit(bookmark)
        }
    }

    fun syncStatistics() {
        viewModelScope.launch {
            // Bookmark sync is scheduled only after the statistic update returns, and not at all
            // if it throws.
            syncRemoteStatisticUseCase.handle(LoadCommand.INSTANCE)

            BookmarkSyncHelper.schedule(context)
        }
    }
}
