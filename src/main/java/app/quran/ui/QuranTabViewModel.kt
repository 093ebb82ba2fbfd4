package app.quran.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.analytics.RemoteConfigManager
import app.bookmark.usecase.ThrottledBookmarkSync
import app.dispatch.CoroutineDispatchers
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
import verse.VerseWithChapterLoader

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
    quranSettingsRepository: QuranSettingsRepository,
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
        CoroutineScope(dispatchers.io).launch {
            if (chaptersRepository.isEnglishReadingSelected() || chaptersRepository.isTranslationOtherLanguage()) {
                remoteConfigManager.prefetchFreshConfig(3600L)
            } else {
                remoteConfigManager.fetchOnly()
            }
        }
        audioController.connect()
        viewModelScope.launch {
            BookmarkSyncCollector(this@QuranTabViewModel)
        }
        viewModelScope.launch {
            lastListenVerseUseCase.awaitReaderReady()
        }
    }

    val playbackState = audioController.playerState.applyEffect { state ->
        if (state is PlaybackState.Ready) {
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
    val uiEvents = MutableSharedFlow<UiEvent>(replay = 1)
    val uiEventFlow = uiEvents.asSharedFlow()
    val surveyVisible = MutableStateFlow(false)
    val surveyVisibleFlow = surveyVisible.asStateFlow()
    val subtitleFlow = MutableStateFlow("").asStateFlow()
    val dialogEvents = MutableSharedFlow<DialogEvent>()
    val readState = readListenRepository.observeReadListen(ReadListenType.READ)
        .map { items -> ReadListenState(completedChapters = items.map { it.chapterId }.toSet()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val listenState = readListenRepository.observeReadListen(ReadListenType.LISTEN)
        .map { items -> ReadListenState(completedChapters = items.map { it.chapterId }.toSet()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val playerState = playerDataManager.eventFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
    val progressUpdates = audioController.positionState.asStateFlow().onEach { progress ->
        audioController.onPositionChanged(progress)
    }
    val repeatMode = audioController.playing
    val shuffleMode = audioController.playerListener
    val playlistState = audioController.playlist
    val speedState = audioController.playbackSpeedState
    val statusMessage = quranSettingsRepository.settingsFlow.map { st ->
        if (st.isDarkModeEnabled) ConnectionStatus.NOT_PLAYING else ConnectionStatus.BUFFERING
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ConnectionStatus.NONE)
    val scrollEvents = MutableSharedFlow<LastListenScrollBehavior>()
    val navigationEvents = MutableSharedFlow<QuranNavigationEvent>(replay = 1)
    val navigationFlow = navigationEvents.asSharedFlow()

    fun onItemClicked(item: ReadListenItem) {
        viewModelScope.launch {
            lastListenVerseUseCase.handleItemClicked(item)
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
        CoroutineScope(dispatchers.io).launch {
            chaptersRepository.setBookTabStartPosition(position)
        }
    }

    fun swipeSheet(direction: Direction) {
        viewModelScope.launch { uiEvents.emit(UiEvent(direction)) }
    }

    fun setSurveyVisible(visible: Boolean) {
        viewModelScope.launch { surveyVisible.emit(visible) }
    }

    override fun onCleared() {
        val controller = audioController.getController()
        controller?.disconnect()
        audioController.release()
        super.onCleared()
    }
}
