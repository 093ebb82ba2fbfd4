package app.juz.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.juz.JuzRepositoryHolder
import app.support.AyahSummaryBuilder
import app.support.PlaybackController
import verse.VerseWithChapterLoader
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.playback.PlayerStatsManager
import app.playback.Playing
import app.playertitle.ChapterInfo
import app.quran.audio.ConnectionStatus
import app.quran.model.Verse
import app.util2.connectionStatus
import app.util2.getResultOrNull
import app.verse.VerseSelection
import app.playback.PreferenceStore
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.playback.PlaybackProgress
import app.playback.QuranEventDialog
import app.quran.model.Header
import app.quran.model.Language
import app.quran.model.VerseItem
import app.util2.ViewBindings
import com.melvanex.quran.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.quran.model.PartJuz
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class JuzPagerViewModel(
    val chaptersRepository: ChapterRepository,
    private val quranSettingsRepository: QuranSettingsRepository,
    val dataSharingManager: AyahSummaryBuilder,
    val audioController: PlaybackController,
    val analyticsManager: AnalyticsLogger,
    getAllJuzPartUseCase: JuzRepositoryHolder,
    val playerDataManager: PreferenceStore,
    val getLastListenVerseUseCase: VerseWithChapterLoader
) : ViewModel() {

    /**
     * The controller connects when this view model is created, before any flow below reads its
     * state.
     */
    init {
        audioController.connect()
    }

    /**
     * Page, refresh and scroll events replay the last value to late subscribers. actionEvents,
     * navigationEvents and messageEvents have no replay, so an emit with no collector is dropped.
     */
    val pageEvents = MutableSharedFlow<Unit>(replay = 1)
    val pageEventsFlow = pageEvents.asSharedFlow()

    val refreshEvents = MutableSharedFlow<Any?>(replay = 1)
    val refreshEventsFlow = refreshEvents.asSharedFlow()

    val scrollEvents = MutableSharedFlow<Any?>(replay = 1)
    val scrollEventsFlow = scrollEvents.asSharedFlow()

    val actionEvents = MutableSharedFlow<Any?>()

    val selectedPageState = MutableStateFlow<Int?>(null)
    val selectedPageFlow = selectedPageState.asStateFlow()

    /**
     * This is shared only while subscribed and has no replay, so a new subscriber waits for the
     * next event.
     */
    val playerState = (playerDataManager as PlayerStatsManager).events
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * This holds the reciter's connection status. It starts at NONE, so canPlayFromSelected is
     * false until the first reciter value arrives.
     */
    val juzParts = quranSettingsRepository.reciterFlow
        .map { it.connectionStatus() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ConnectionStatus.NONE)

    val navigationEvents = MutableSharedFlow<Any?>()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    /**
     * The juz list loads once per upstream start. WhileSubscribed(0, 0) stops and clears the cache
     * when the last subscriber leaves, so the next subscriber loads again. A failed load emits
     * nothing.
     */
    val partsFlow = flow<Any?> {
        getAllJuzPartUseCase.juzRepository.loadJuzs().getResultOrNull()?.let { HighlightFlowTransformer(this, this@JuzPagerViewModel, 1).emit(it) }
    }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * This is not shared: every collector runs its own collection of playerState and its own
     * lookups.
     */
    val chapterFlow = flow<ChapterInfo?> { audioController.playerState.collect(PlayerStateMapper(this, this@JuzPagerViewModel)) }

    val playerStatus = audioController.playerState

    val playingFlow = audioController.playerState.map { it is Playing }

    val playerPosition = audioController.positionState

    val playerEvents = audioController.errorState

    val playerDuration = audioController.positionState.map { it.duration }

    val messageEvents = MutableSharedFlow<Any?>()
    val messageEventsFlow = messageEvents.asSharedFlow()

    val firstQueryState = MutableStateFlow("")

    // The verse to share (SelectedVerseMapper) and the verse that the list hands on (ValueForwarder)
    val rewindEvents = MutableSharedFlow<VerseSelection?>(replay = 1)
    val playEvents = MutableSharedFlow<Verse?>(replay = 1)
    val secondQueryState = MutableStateFlow("")

    fun setAutoplay(autoplay: Boolean) {
        viewModelScope.launch { SettingsToggler(this@JuzPagerViewModel, autoplay)() }
    }

    // The juz pager's screen (JuzPagerFragment) reads these.

    /** The player plays or loads: the page of the arguments is not seeded then. */
    val isPlayingOrLoading get() = audioController.playing || audioController.loadingState.value

    /** The pagers' sheet state as it was left (PlayerStatsManager.state). */
    val sheetState get() = (playerDataManager as PlayerStatsManager).state

    /** The play button shows once a reciter is chosen. */
    val canPlayFromSelected: Flow<Boolean> = juzParts.map { it != ConnectionStatus.NONE }

    /** The sheet's flag (expanded or not) with the page to show. */
    data class NavigationUpdate(val isSheetVisible: Boolean, val selectedPage: Int?)

    /**
     * The page is read when each player event arrives, so a page change on its own emits nothing.
     */
    val postNavigationUpdateEvents: Flow<NavigationUpdate> = playerState.map { NavigationUpdate(it, selectedPageState.value) }

    val userInputDisabled = MutableStateFlow(false)

    fun setUserInputDisabled(disabled: Boolean) {
        userInputDisabled.value = disabled
    }

    /** The screen's actions: a verse to share (rewindEvents, SelectedVerseMapper's summary). */
    val scope: Flow<(Fragment) -> Unit> = rewindEvents.filterNotNull().map { selection ->
        { fragment: Fragment ->
            val text = selection.text.orEmpty() + if (selection.hasExtraText) selection.extraText else ""
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // The chooser is opened with a null title.
            fragment.startActivity(Intent.createChooser(send, null))
            // Resetting the replayed value to null keeps a new subscriber from reopening the share
            // sheet, because filterNotNull drops the null.
            viewModelScope.launch { rewindEvents.emit(null) }
            Unit
        }
    }

    private val verseItems = MutableStateFlow<List<VerseItem>>(emptyList())
    private val activeVerseId = MutableStateFlow<Int?>(null)

    // The verse selected in the juz's list (its id) and the list's items, as the verse lists hand them on
    fun updateVerse(verseId: Int?) {
        activeVerseId.value = verseId
    }

    fun updateVerses(items: List<VerseItem>) {
        verseItems.value = items
    }

    /** The name of the juz whose page is in front. */
    val juzTitle: Flow<String> = combine(partsFlow, selectedPageState) { parts, page ->
        ((parts as? SelectableJuzParts)?.parts?.getOrNull(page ?: 0) as? PartJuz)?.name.orEmpty()
    }

    /** A bookmark's names done (HighlightReset): the list reads its bookmarks again. */
    val bookmarkedIds = scrollEventsFlow

    /** The verse that the list handed on (ValueForwarder): the list marks the selection again. */
    val selectedVerseIds = playEvents.asSharedFlow()

    /** The verse on which the player stands: the list follows it. */
    val verseInfo = chapterFlow

    val chapterClicked = MutableSharedFlow<Int>()

    // The title's chapter: the list scrolls to the chapter of the selected verse (or its first one)
    fun surahNameClicked() {
        viewModelScope.launch {
            val items = verseItems.value
            val verse = items.filterIsInstance<Verse>().firstOrNull { it.id == activeVerseId.value }
            // If the active verse is not in the list, the first header's chapter is used; if there
            // is neither, nothing is emitted.
            val chapter = verse?.chapter ?: items.filterIsInstance<Header>().firstOrNull()?.chapter ?: return@launch
            chapterClicked.emit(chapter)
        }
    }

    /** The player's speed as the voice button compares it (@string/_0_75_speed). */
    val parsedPlaybackSpeed: Flow<String> = audioController.playbackSpeedState.map { "${it}x" }

    val audioLoading = audioController.loadingState

    // The player has loaded: its position is read again
    fun checkState() {
        // This is skipped while loading and when there is no controller.
        if (audioController.loadingState.value) return
        val controller = audioController.getController() ?: return
        audioController.positionState.value =
            PlaybackProgress(controller.duration.toInt().coerceAtLeast(0), controller.currentPosition.toInt())
    }

    /** The player failed although the network is there: a dialog says so. */
    val dialogEvent: Flow<DialogFragment> = playerEvents.filter { it == QuranEventDialog }.map {
        // A new dialog is built for each matching error event.
        ViewBindings.MessageDialog(
            R.string.surah_pager_player_error, R.string.surah_pager_offline_message,
            R.string.surah_pager_offline_close, R.string.surah_pager_offline_close,
        ) {}
    }

    // The recitation of the translation: English (the first) or German (the second)
    fun firstReciterClicked() {
        viewModelScope.launch { quranSettingsRepository.setReciter(Language.ENGLISH) }
    }

    fun secondReciterClicked() {
        viewModelScope.launch { quranSettingsRepository.setReciter(Language.GERMAN) }
    }

    // The header's settings: the reader's settings open (actionEvents, which the pager navigates by)
    fun verseSettingsClicked() {
        viewModelScope.launch { actionEvents.emit(R.id.quranSettingsFragment) }
    }

    fun previousVerseClicked() {
        audioController.getController()?.seekToPreviousMediaItem()
    }

    fun nextVerseClicked() {
        audioController.getController()?.seekToNextMediaItem()
    }

    fun stopAudioClicked() {
        audioController.pause2()
    }

    // Play: without a reciter the player pauses (VerseCheckEmitter); else it plays or pauses
    fun playAudioClicked() {
        viewModelScope.launch {
            VerseCheckEmitter(this@JuzPagerViewModel)()
            // juzParts is read after VerseCheckEmitter finishes; with NONE, only VerseCheckEmitter
            // runs.
            if (juzParts.value != ConnectionStatus.NONE) voiceClicked()
        }
    }

    fun voiceClicked() {
        // Without a controller, nothing happens.
        val controller = audioController.getController() ?: return
        if (controller.isPlaying) controller.pause() else controller.play()
    }

    fun repeatClicked() {
        viewModelScope.launch { audioController.cycleRepeatMode() }
    }

}
