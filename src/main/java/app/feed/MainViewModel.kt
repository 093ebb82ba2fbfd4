/*
 * Holds the main screen's shared state as flows: tab and panel flags, search events and history,
 * read and listen progress, and bookmark requests passed between fragments. The init blocks launch
 * several jobs in viewModelScope, and many user actions end by calling refreshData, which rebuilds
 * the list. The helper action classes write the public MutableStateFlows directly, so the tab and
 * panel flags are changed both here and by those classes.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.analytics.AnalyticsLogger
import app.bookmark.usecase.ThrottledBookmarkSync
import app.bookmarks.BookmarkUIModel
import app.events.LoadCommand
import app.playback.PreferenceStore
import app.preferences.MainPreferences
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import app.quran.model.SearchHistory
import app.quran.ui.ListenStatesMapper
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.SearchHistoryRepository
import app.search.SearchExactUseCase
import app.search.SearchUseCase
import app.search2.ClearSignal
import app.search2.EmptyQuery
import app.search2.SearchEvent
import app.search2.SuggestionListState
import app.search2.items.SearchListItem
import app.support.BatteryOptimizationChecker
import app.support.PlaybackController
import com.melvanex.quran.R
import concurrency.CoroutineDispatchers
import donation.DonationBannerChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import result.Success

class MainViewModel(val syncBookmarksUseCase: ThrottledBookmarkSync,
                    val analyticsManager: AnalyticsLogger, val readListenRepository: ReadListenRepository,
                    val showSupportBannerUseCase: DonationBannerChecker,
                    val mainPreferences: MainPreferences,
                    val butteryOptimizationManager: BatteryOptimizationChecker, val audioController: PlaybackController,
                    val searchRepository: SearchHistoryRepository,
                    val searchExactUseCase: SearchExactUseCase,
                    val searchUseCase: SearchUseCase,
                    val dispatchers: CoroutineDispatchers,
                    quranSettingsRepository: QuranSettingsRepository, val playerDataManager: PreferenceStore) : ViewModel() {


    /**
     * With replay = 1 the latest search event is kept, so a collector that subscribes later still
     * gets the current suggestions or result.
     */
    val searchEvents = MutableSharedFlow<SearchEvent>(replay = 1)

    val searchEventsFlow = searchEvents.asSharedFlow()

    /**
     * Carries signals such as ClearSignal; searchError is read from it, and replay = 1 hands the
     * last signal to new collectors.
     */
    val navigationEvents = MutableSharedFlow<SearchEvent>(replay = 1)

    // The job running the most recent search (SearchInputLambda)
    var searchJob: Job? = null

    /**
     * Each new player state cancels the block still running for the previous state
     * (transformLatest). Errors go to StateTransform. Eagerly starts collecting at construction,
     * and with no replay a subscriber only sees values emitted after it subscribes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResults = audioController.playerState
        .transformLatest(RemovePreviousResults(this))
        .catch(StateTransform(this))
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    // Panel and UI state

    val isSidebarOpen = MutableStateFlow(false)

    val isSidebarOpenFlow = isSidebarOpen.asStateFlow()

    val isReaderTabSelected = MutableStateFlow(false)
    val isReaderTabSelectedFlow = isReaderTabSelected.asStateFlow()

    val isSearchTabSelected = MutableStateFlow(false)
    val isSearchTabSelectedFlow = isSearchTabSelected.asStateFlow()

    val isListenTabSelected = MutableStateFlow(false)
    val isListenTabSelectedFlow = isListenTabSelected.asStateFlow()

    val isPanelExpanded = MutableStateFlow(false)
    val isPanelExpandedFlow = isPanelExpanded.asStateFlow()

    /**
     * Stays true until loadInitialData's banner check returns. If that call throws, it stays true.
     */
    val isInitialLoading = MutableStateFlow(true)

    val quranSettings = quranSettingsRepository.translationFlow

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before the fields declared below it, such as readStates and scrollEvents, are assigned.
     */
    init {
        viewModelScope.launch { LoadSettingsJob(this@MainViewModel).run() }
        viewModelScope.launch { StartSyncJob(this@MainViewModel).run() }
        refreshData()
    }

    val scrollEvents = MutableSharedFlow<ScrollEvent>()

    /**
     * Non-Success results are dropped, so the value is null until the first Success and keeps the
     * last good item after a failure. Upstream runs only while something is subscribed.
     */
    val readStates = readListenRepository.observeReadListen(ReadListenType.READ)
        .filter { it is Success<*> }
        .map { (it as Success<ReadListenItem>).data }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The listen type gets the same Success filtering as readStates, then passes through
     * ListenStatesMapper before being held as state.
     */
    val listenStatesFlow = ListenStatesMapper(
        7,
        readListenRepository.observeReadListen(ReadListenType.LISTEN)
            .filter { it is Success<*> }
            .map { (it as Success<ReadListenItem>).data },
        this,
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    // The last place read or listened to, if any
    val progressFlow = readListenRepository.readListenFlow
        .map { (it as? Success<ReadListenItem>)?.data }

    /**
     * This block runs after the read and listen flows above have been assigned.
     */
    init {
        viewModelScope.launch { JuzSelectionLambda(this@MainViewModel)() }
    }


    /**
     * Each call launches a new BuildItemListJob; nothing here cancels earlier ones.
     */
    fun refreshData() {
        viewModelScope.launch { BuildItemListJob(this@MainViewModel).run() }
    }

    /**
     * Leaves only the reader flag true, the same pattern that SelectListenTabAction and
     * SelectSearchTabAction follow.
     */
    fun selectReaderTab() {
        viewModelScope.launch {
            isReaderTabSelected.value = true
            isSearchTabSelected.value = false
            isListenTabSelected.value = false
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so the final job runs on the IO
     * dispatcher in a separate scope not tied to this ViewModel.
     */
    override fun onCleared() {
        CoroutineScope(dispatchers.io).launch { MarkCompleteJob(this@MainViewModel).run() }
        super.onCleared()
    }

    // The tablet tab (QuranTabletFragment)

    val reachedEnd = MutableStateFlow(false)

    val supportBannerVisible = MutableStateFlow(false)

    val quranPageExpanded = isPanelExpandedFlow

    // A query too short to search
    val searchError = navigationEvents.map { it is EmptyQuery }

    // The search history with its header and divider, as the rows of the search list
    val searchHistory = searchEvents.filterIsInstance<SuggestionListState>()
        .map { PagingData.from(it.items) }

    /**
     * These are aliases that expose the flows above under the names other screens read.
     */
    val playbackState = audioController.playerState

    val uiState = readStates

    val events = searchEventsFlow

    val messages = scrollEvents

    /**
     * READ selects the reader tab, while LISTEN and LISTEN_PAUSED both select the listen tab. Any
     * other value leaves the tab flags unchanged.
     */
    fun onCreateData(continueReadingListening: Int) {
        when (continueReadingListening) {
            ReadListenType.READ.value -> selectReaderTab()
            ReadListenType.LISTEN.value, ReadListenType.LISTEN_PAUSED.value -> SelectListenTabAction(this)()
        }
    }

    fun loadInitialData() {
        viewModelScope.launch {
            supportBannerVisible.value = showSupportBannerUseCase.handle(LoadCommand.INSTANCE)
            isInitialLoading.value = false
        }
    }

    // Shows the search history again from the repository
    fun displayCashData() {
        refreshData()
    }

    /**
     * The query always goes to SearchInputLambda first. Only queries of two or more characters are
     * then saved with the current time and trigger a rebuild: "a" is not saved, while "al" is.
     */
    fun setSearchQuery(query: String) {
        viewModelScope.launch {
            SearchInputLambda(query, this@MainViewModel)()
            if (query.length >= 2) {
                searchRepository.saveSearch(SearchHistory(query, System.currentTimeMillis()))
                refreshData()
            }
        }
    }

    // Removes an entry from the search history
    fun onSearchHistoryChanged(searchHistory: SearchHistory) {
        viewModelScope.launch { RemoveItemJob(this@MainViewModel, searchHistory).run() }
    }

    fun clearSearch() {
        // After ClearSignal, searchError maps to false, and replay keeps that signal for new
        // collectors.
        viewModelScope.launch { navigationEvents.emit(ClearSignal) }
    }

    /**
     * Flips isPanelExpanded, which quranPageExpanded mirrors, and rebuilds the list.
     */
    fun toggleQuranPageExpanded() {
        TogglePanelAction(this)()
    }

    /**
     * Only the three reader destinations react; any other destination keeps the current tab flags.
     */
    fun onDestinationChanged(destinationId: Int) {
        when (destinationId) {
            R.id.readerFragment, R.id.readerItemFragment, R.id.readerSettingsFragment -> selectReaderTab()
        }
    }

    // The tab was opened from the weekly statistic summary's notification
    fun sendWeeklyStatisticSummaryAnalytic() {
        viewModelScope.launch { analyticsManager.logNotificationClick("weekly_statistic_summary") }
    }

    // The bookmarks tab's selection and its share and delete requests, handed on by BookmarksFragment

    val bookmarksSelection = MutableStateFlow<Any?>(null)

    /**
     * Both flows use replay = 1, so the most recent share or delete request reaches a collector
     * that subscribes after it was sent. Null can be emitted.
     */
    val bookmarkShareEvents = MutableSharedFlow<BookmarkUIModel?>(replay = 1)

    val bookmarkDeleteEvents = MutableSharedFlow<BookmarkUIModel?>(replay = 1)

    fun updateBookmarksSelection(selection: Any) {
        bookmarksSelection.value = selection
    }

    fun updateShareEvents(bookmark: BookmarkUIModel?) {
        viewModelScope.launch { bookmarkShareEvents.emit(bookmark) }
    }

    fun updateDeleteEvents(bookmark: BookmarkUIModel?) {
        viewModelScope.launch { bookmarkDeleteEvents.emit(bookmark) }
    }

    companion object {
        /**
         * Matches a single character from the set: apostrophe, comma, period, exclamation mark,
         * either parenthesis, semicolon, right single quotation mark or question mark.
         */
        val PUNCTUATION_REGEX = Regex("[',.!();’?]")
    }
}
