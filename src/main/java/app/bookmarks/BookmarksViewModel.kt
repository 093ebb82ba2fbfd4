package app.bookmarks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.auth.AuthRepository
import app.bookmark.sync.BookmarkSyncHelper
import app.bookmark.usecase.AddBookmarkUseCase
import app.bookmark.usecase.DeleteAllBookmarkUseCase
import app.bookmark.usecase.DeleteBookmarkUseCase
import app.bookmark.usecase.RefreshRemoteBookmarksUseCase
import app.bookmark.usecase.SyncRemoteBookmarksUseCase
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

class BookmarksViewModel(
    private val bookmarkRepository: BookmarkRepository,
    authRepository: AuthRepository,
    private val addBookmarkUseCase: AddBookmarkUseCase,
    private val deleteBookmarkUseCase: DeleteBookmarkUseCase,
    private val deleteAllBookmarkUseCase: DeleteAllBookmarkUseCase,
    private val syncRemoteBookmarksUseCase: SyncRemoteBookmarksUseCase,
    private val refreshRemoteBookmarksUseCase: RefreshRemoteBookmarksUseCase,
    private val analyticsManager: AnalyticsLogger,
    private val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase,
    quranSettingsRepository: QuranSettingsRepository,
    private val context: Context
) : ViewModel() {

    val quranSettingsState = quranSettingsRepository.translationFlow
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = Language.ENGLISH
        )

    private val bookmarksState = MutableStateFlow(BookmarkState())
    val bookmarksFlow: StateFlow<BookmarkState> = bookmarksState

    val selectedBookmarksEvents = MutableSharedFlow<Any>()
    val selectedBookmarksFlow: SharedFlow<Any> = selectedBookmarksEvents

    val isLoadingState = MutableStateFlow(true)
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState

    val bookmarkActionEvents = MutableSharedFlow<BookmarkOption>(replay = 1)
    val bookmarkActionEventsFlow = bookmarkActionEvents.asSharedFlow()

    private val shareEvents = MutableSharedFlow<BookmarkUIModel>(replay = 1)
    val shareEventsFlow = shareEvents.asSharedFlow()

    private val deleteEvents = MutableSharedFlow<BookmarkUIModel?>(replay = 1)
    val deleteEventsFlow = deleteEvents.asSharedFlow()

    val authState = authRepository.authStateFlow.map { it as AuthResult }

    val messageEventsFlow = MutableSharedFlow<String>(replay = 1).asSharedFlow()

    init {
        refreshBookmarks(true)
    }

    fun refreshBookmarks(failWithError: Boolean) {
        viewModelScope.launch {
            loadBookmarks(failWithError)
        }
    }

    fun requestBookmarkDeletion(bookmark: BookmarkUIModel?) {
        viewModelScope.launch {
            deleteEvents.emit(bookmark)
        }
    }

    fun notifyBookmarksRefreshed() {
        viewModelScope.launch {
            selectedBookmarksEvents.emit(BookmarksRefreshedEvent)
        }
    }

    fun emitSelectedBookmarks() {
        viewModelScope.launch {
            bookmarksState.value.bookmarks.filter { it.isBookmarkSelected }
                .also { selectedBookmarksEvents.emit(SelectedBookmarksEvent(it)) }
        }
    }

    fun shareBookmark(bookmark: BookmarkUIModel) {
        viewModelScope.launch {
            shareEvents.emit(bookmark)
        }
    }

    fun syncStatistics() {
        viewModelScope.launch {
            syncRemoteStatisticUseCase.handle(LoadCommand)

            BookmarkSyncHelper.schedule(context)
        }
    }
}
