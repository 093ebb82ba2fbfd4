package app.quran.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.analytics.RemoteConfigManager
import app.playback.Playing
import app.bookmark.usecase.ThrottledBookmarkSync
import concurrency.CoroutineDispatchers
import app.playback.PreferenceStore
import app.preferences.MainPreferences
import app.quran.audio.ConnectionStatus
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.support.BatteryOptimizationChecker
import app.support.PlaybackController
import com.melvanex.quran.extensions.android.Direction
import donation.DonationBannerChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util2.getResultOrNull
import androidx.media3.common.MediaItem
import app.events.LoadCommand
import app.quran.model.asVerseItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.R
import kotlinx.coroutines.flow.drop
import playerstatus.AudioPaused
import playerstatus.AudioPlaying
import verse.VerseWithChapterLoader

/**
 * Property initializers and init blocks run in declaration order, so each init block sees only the
 * properties declared above it.
 */
class QuranTabViewModel(
    syncBookmarksUseCase: ThrottledBookmarkSync,
    analyticsManager: AnalyticsLogger,
    readListenRepository: ReadListenRepository,
    chaptersRepository: ChapterRepository,
    showSupportBannerUseCase: DonationBannerChecker,
    mainPreferences: MainPreferences,
    butteryOptimizationManager: BatteryOptimizationChecker,
    audioController: PlaybackController,
    playerDataManager: PreferenceStore,
    dispatchers: CoroutineDispatchers,
    remoteConfigManager: RemoteConfigManager,
    val quranSettingsRepository: QuranSettingsRepository,
    getLastListenVerseUseCase: VerseWithChapterLoader
) : ViewModel() {

    val syncBookmarks = syncBookmarksUseCase
    val analyticsManager = analyticsManager
    val readListenRepository = readListenRepository
    val chaptersRepository = chaptersRepository
    val showSupportBannerUseCase = showSupportBannerUseCase
    val mainPreferences = mainPreferences
    val batteryOptimizationManager = butteryOptimizationManager
    val audioController = audioController
    val playerDataManager = playerDataManager
    val dispatchers = dispatchers
    val remoteConfigManager = remoteConfigManager
    val lastListenVerseUseCase = getLastListenVerseUseCase

    init {
        // This scope is not viewModelScope, so the work here is not cancelled when the view model
        // is cleared.
        CoroutineScope(dispatchers.io).launch {
            if (quranSettingsRepository.isEnglishReadingSelected() || quranSettingsRepository.isTranslationOtherLanguage()) {
                remoteConfigManager.prefetchFreshConfig(3600L)
            } else {
                remoteConfigManager.fetchOnly()
            }
        }
        // Connects before the collectors below start using the controller.
        audioController.connect()
        viewModelScope.launch {
            BookmarkSyncCollector(this@QuranTabViewModel)
        }
        viewModelScope.launch {
            AwaitReaderReady(this@QuranTabViewModel)()
        }
    }

    /**
     * The onEach effect runs only while something collects this flow; the second init block keeps
     * a collector on it.
     */
    val playbackState = audioController.playerState.onEach { state ->
        if (state is Playing) {
            // Every Playing emission launches a new write, so repeated Playing states store the
            // verse again.
            viewModelScope.launch {
                val controller = audioController.getController()
                if (controller != null) {
                    val item = controller.currentMediaItem
                    if (item != null) {
                        val chapter = extractChapter(item)
                        getLastListenVerseUseCase.updateVerse(
                            verseNumber = controller.currentMediaItemIndex + 1,
                            chapterNumber = chapter
                        )
                    }
                }
            }
        }
    }
    /**
     * With replay 1, a fragment that subscribes again, for example after recreation, gets the last
     * direction again.
     */
    val uiEvents = MutableSharedFlow<UiEvent>(replay = 1)
    val uiEventFlow = uiEvents.asSharedFlow()
    val surveyVisible = MutableStateFlow(false)
    val surveyVisibleFlow = surveyVisible.asStateFlow()
    val subtitleFlow = MutableStateFlow("").asStateFlow()
    /**
     * With no replay, emit suspends until a collector takes the item; init copies each item into
     * verseGoToRequest.
     */
    val dialogEvents = MutableSharedFlow<ReadListenItem>()
    val readState = readListenRepository.observeReadListen(ReadListenType.READ)
        .map { items -> items.getResultOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val listenState = readListenRepository.observeReadListen(ReadListenType.LISTEN)
        .map { items -> items.getResultOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    /**
     * With replay 0, a new subscriber sees only settings emitted after it subscribes.
     */
    val playerState = playerDataManager.playerSettings.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
    /**
     * onPositionChanged runs once per collector for every position, and only while collected.
     */
    val progressUpdates = audioController.positionState.asStateFlow().onEach { progress ->
        audioController.onPositionChanged(progress)
    }
    val repeatMode = audioController.playing
    val shuffleMode = audioController.playerListener
    val playlistState = audioController.playlist
    val speedState = audioController.playbackSpeedState
    val statusMessage = quranSettingsRepository.themeFlow.map { st ->
        if (st == true) ConnectionStatus.NOT_PLAYING else ConnectionStatus.BUFFERING
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ConnectionStatus.NONE)
    val scrollEvents = MutableSharedFlow<LastListenScrollBehavior>()
    /**
     * With replay 1, a new subscriber receives the last clicked item again; pagerEvents is this
     * same flow.
     */
    val navigationEvents = MutableSharedFlow<QuranNavigationEvent>(replay = 1)
    val navigationFlow = navigationEvents.asSharedFlow()

    fun onItemClicked(item: ReadListenItem) {
        viewModelScope.launch {
            navigationEvents.emit(QuranNavigationEvent(item))
        }
    }

    fun logScreenView(position: Int, screenClass: String) {
        // Maps the selected tab position to its analytics view name
        val contentId = when (position) {
            0 -> "surah_view"
            1 -> "juz_view"
            2 -> "bookmarks_view"
            else -> "unknown_view"
        }
        viewModelScope.launch {
            analyticsManager.logScreenView(contentId, screenClass)
        }
    }

    fun onTabSelected(position: Int) {
        // Not cancelled when the view model is cleared, so the start tab is stored even while the
        // screen closes.
        CoroutineScope(dispatchers.io).launch {
            quranSettingsRepository.setBookTabStartPosition(position)
        }
    }

    fun swipeSheet(direction: Direction) {
        viewModelScope.launch { uiEvents.emit(UiEvent(direction)) }
    }

    fun setSurveyVisible(visible: Boolean) {
        viewModelScope.launch { surveyVisible.emit(visible) }
    }

    // The tab as QuranFragment reads it (written from the fragment's calls)

    // The chapter of the verse that a media item plays (PlaybackController sets it as the disc number)
    private fun extractChapter(item: MediaItem): Int = item.mediaMetadata.discNumber ?: 0

    // The player's play / pause icons
    val playStatus = audioController.playerState.map { if (it is Playing) AudioPlaying else AudioPaused }

    // A player error (PlayerListener's errorState) as its message, 0 when there is none or it was shown
    val resetMessage = audioController.errorState.map { if (it != null) R.string.player_error_message else 0 }

    fun onAudioResetHandled() {
        // Clearing the error makes resetMessage emit 0, so the message is not shown again.
        audioController.errorState.value = null
    }

    // The place that the tab was opened to continue (loadReadingMode), until the pager takes it
    val verseGoToRequest = MutableStateFlow<ReadListenItem?>(null)

    /**
     * Declared after dialogEvents and playbackState, because it collects both.
     */
    init {
        viewModelScope.launch { dialogEvents.collect { verseGoToRequest.value = it } }
        // The verse that the player reaches is kept as the last place listened to (playbackState's effect)
        viewModelScope.launch { playbackState.collect {} }
    }

    fun onVerseGoToHandled() {
        verseGoToRequest.value = null
    }

    fun loadReadingMode(mode: Int) {
        viewModelScope.launch { loadReadingMode(this@QuranTabViewModel, mode) }
    }

    // The player sheet's state (BottomSheetBehavior's); the more button is selected while the sheet is expanded
    val sheetState = MutableStateFlow(BottomSheetBehavior.STATE_COLLAPSED)
    /**
     * isSelected is true only for STATE_EXPANDED, not for collapsed, dragging or hidden.
     */
    val uiState = sheetState.map { QuranTabUiState(isSelected = it == BottomSheetBehavior.STATE_EXPANDED) }

    fun setSheetState(state: Int) {
        sheetState.value = state
    }

    // The last place opened from the tab, handed to the pager
    val pagerEvents = navigationFlow

    // The repeat mode's title each time it changes (the repeat button)
    val statusMessages = audioController.titleState.drop(1)

    val supportBannerVisible = MutableStateFlow(false)

    fun onSupportBannerShown() {
        viewModelScope.launch { mainPreferences.showSupportBanner() }
    }

    // The chapter that was last listened to
    val playerTitle = listenState.map { it?.title.orEmpty() }

    // The survey's address, when the user asks for the survey that is due
    val surveyData = MutableSharedFlow<String>()

    // The last place read or listened to
    val readingProgress = readListenRepository.readListenFlow.map { it.getResultOrNull() }

    // The direction in which the player sheet is moved; the juz list follows it
    val directionEvents = MutableSharedFlow<Direction>(replay = 1)
    val sheetDirection = directionEvents.asSharedFlow()

    // Back on the tab: the player sheet shows (collapsed) when there is a place to listen to
    suspend fun handleMinimizePlayerLayout() {
        // Needs both a loaded listen state and a hidden sheet; the UP event lets the fragment show
        // the sheet as well.
        if (listenState.value != null && sheetState.value == BottomSheetBehavior.STATE_HIDDEN) {
            sheetState.value = BottomSheetBehavior.STATE_COLLAPSED
            uiEvents.emit(UiEvent(Direction.UP))
        }
    }

    // The tab was opened from the weekly statistic summary's notification
    fun updateSummaryVisibility() {
        viewModelScope.launch { analyticsManager.logNotificationClick("weekly_statistic_summary") }
    }

    // The survey banner shows while a survey is active and the user has neither taken nor closed it
    fun checkSurveyVisibility() {
        viewModelScope.launch { shouldShowSurveyBanner() }
    }

    // The support (donation) banner, when it is due
    fun emitIsSurveyActive() {
        viewModelScope.launch { getSurveyState() }
    }

    fun checkShouldShowSurveyBanner() {
        // This only ever hides the survey; it never sets it visible.
        viewModelScope.launch { if (mainPreferences.isSurveyPopupClosed()) surveyVisible.value = false }
    }

    fun refreshSurvey() = checkSurveyVisibility()

    // The banner's close button: it stays closed
    fun dismissSurvey() {
        viewModelScope.launch { dismissSurveyBanner(this@QuranTabViewModel) }
    }

    // The survey is due: its address goes to the host, which opens it
    fun launchQuranSurveyDueLogic() {
        viewModelScope.launch {
            val url = remoteConfigManager.getSurveyUrl()
            // A blank URL emits nothing; with no replay, emit waits for a collector.
            if (url.isNotBlank()) surveyData.emit(url)
        }
    }

    // Plays or pauses the last place listened to
    fun resumePlaybackIfInPlayerMode() {
        viewModelScope.launch { PlaybackResumer(this@QuranTabViewModel)() }
    }

    // The playlist button: the last place listened to is loaded into the player without playing
    fun resumePlaybackIfInQuranMode() {
        viewModelScope.launch { SurveyBannerChecker(this@QuranTabViewModel)() }
    }

    // The more button: the full player closes, or opens on the collapsed sheet (supportBannerVisible)
    fun toggleSheet() {
        viewModelScope.launch {
            val expanded = sheetState.value == BottomSheetBehavior.STATE_EXPANDED
            // The flag is true in every sheet state except expanded; expanded gives false.
            supportBannerVisible.value = !expanded
        }
    }

    // The title: the player's repeat setting and the verses' settings are read again
    fun loadSettingsAndMiniPlayerMode() {
        // Only the sheet state changes here; no settings are read.
        viewModelScope.launch { sheetState.value = BottomSheetBehavior.STATE_COLLAPSED }
    }

    override fun onCleared() {
        // The controller is released first, then the audio controller itself, then
        // super.onCleared.
        val controller = audioController.getController()
        controller?.release()
        audioController.release()
        super.onCleared()
    }
}
