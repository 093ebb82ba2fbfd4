/*
 * Gathers the audio player's state for the reader's pager and sheet into flows, built from the
 * playback controller, reciter settings, chapter list, network monitor and player preferences.
 * Most UI calls launch an object helper in viewModelScope, and that helper writes into one of the
 * replaying shared flows (verse selection, bookmark info, verse). playerTitle passes each
 * PlaybackState through ChapterMapCollector, which reads the chapter list and the last verse index
 * and may write a new index back, so the pager follows playback into a neighbouring chapter.
 * Members that cast playerDataManager to PlayerStatsManager throw ClassCastException for any other
 * implementation.
 */
package app.lorlatra

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.albumart.CountEmpty
import app.albumart.DownloadRepositoryHolder
import app.analytics.AnalyticsLogger
import app.juz.ui.BookmarkInfo
import app.network3.NetworkMonitor
import app.playback.PlayerStatsManager
import app.playback.PreferenceStore
import app.quran.audio.ConnectionStatus
import app.quran.model.Verse
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.support.AyahSummaryBuilder
import app.support.PlaybackController
import app.verse.VerseSelection
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.playertitle.ChapterInfo
import app.quran.model.Chapter
import app.util2.connectionStatus
import app.util2.getResultOrNull
import verse.VerseWithChapterLoader

@OptIn(ExperimentalCoroutinesApi::class)
class AudioViewModel(
    val chaptersRepository: ChapterRepository,
    networkConnectivityManager: NetworkMonitor,
    val quranSettingsRepository: QuranSettingsRepository,
    isChapterReciterPairDownloadingDoneUseCase: DownloadRepositoryHolder,
    val dataSharingManager: AyahSummaryBuilder,
    val audioController: PlaybackController,
    val analyticsManager: AnalyticsLogger,
    val playerDataManager: PreferenceStore,
    val getLastListenVerseUseCase: VerseWithChapterLoader,
    context: Context
) : ViewModel() {

    /**
     * Connected once, when the view model is built; onAdjustFontSizeClicked later asks for the
     * connected controller and ignores the tap while there is none.
     */
    init {
        audioController.connect()
    }


    /**
     * Replay of 1 hands the latest selection, null included, to a dialog that subscribes after it
     * was emitted.
     */
    val verseSelectionEvents = MutableSharedFlow<VerseSelection?>(replay = 1)
    val verseSelections: SharedFlow<VerseSelection?> = verseSelectionEvents.asSharedFlow()

    val bookmarkInfoEvents = MutableSharedFlow<BookmarkInfo?>(replay = 1)
    /**
     * The names are read when each bookmark reaches a collector, so a collector joining later gets
     * the replayed bookmark with the names current at that moment.
     */
    val bookmarkInfo = bookmarkInfoEvents.asSharedFlow().map { it?.copyWith(surahName.value, verseName.value) }

    val verseEvents = MutableSharedFlow<Verse?>(replay = 1)
    val verse: SharedFlow<Verse?> = verseEvents.asSharedFlow()

    /**
     * Replay is 0, so a collector that joins while the share runs sees only later network states;
     * the monitor is observed only while someone collects.
     */
    val connection = networkConnectivityManager.observeNetworkState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Emits the chapter list once, or nothing when the repository gives no result;
     * WhileSubscribed(0, 0) drops the cached list when the last collector leaves, so the next
     * collector queries the repository again.
     */
    val chapters = flow { chaptersRepository.getChapters().getResultOrNull()?.let { emit(it) } }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)
    val verseIndexEvents = MutableSharedFlow<Int>(replay = 1)
    val currentVerseIndex = verseIndexEvents.distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), 1)

    /**
     * Reads verseIndexEvents rather than the distinct currentVerseIndex, so a repeated index
     * reruns the use case; flatMapLatest cancels the previous index's flow, and Lazily keeps
     * running after the first collector.
     */
    val titleState = verseIndexEvents
        .flatMapLatest { isChapterReciterPairDownloadingDoneUseCase(it) }
        .stateIn(viewModelScope, SharingStarted.Lazily, CountEmpty)

    // (the last flag replayed: the sheet restored expanded on the reader's return shows its full player)
    val playerEvents = (playerDataManager as PlayerStatsManager).events
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)

    /**
     * No replay and no buffer: emit waits for current collectors, and the event is lost when none
     * are collecting.
     */
    val refreshEvents = MutableSharedFlow<Unit>()

    val titleState2 = audioController.titleState

    val playbackSpeedState = audioController.playbackSpeedState

    val errorState = audioController.errorState

    val loadingState = audioController.loadingState

    /**
     * ConnectionStatus.NONE until the reciter flow's first value arrives.
     */
    val settings = quranSettingsRepository.reciterFlow.map { it.connectionStatus() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ConnectionStatus.NONE
        )

    /**
     * Cold: every collection builds its own ChapterMapCollector over playerState, and the nulls it
     * forwards are dropped here.
     */
    val playerTitle = flow<ChapterInfo?> { audioController.playerState.collect(ChapterMapCollector(this, this@AudioViewModel)) }
        .filterNotNull()

    val playbackState = audioController.positionState.asStateFlow()

    val surahName = MutableStateFlow("")
    val verseName = MutableStateFlow("")

    // The player's title as it stands (null: the player has no verse yet); the pager's sheet follows it
    val flow: StateFlow<ChapterInfo?> = playerTitle.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // The pager turns to the chapter on which the player stands
    fun navigateToChapter() {
        // chapterNumber is 1-based, so chapter 5 becomes index 4; an out-of-range number is
        // clamped into Chapter.indexRange.
        flow.value?.let { emitVerseIndex((it.chapterNumber - 1).coerceIn(Chapter.indexRange)) }
    }

    // The sheet's play/pause: without a reciter the pager asks for the reciter's choice (refreshEvents)
    fun onAdjustFontSizeClicked() {
        viewModelScope.launch {
            if (quranSettingsRepository.reciterFlow.first().connectionStatus() == ConnectionStatus.NONE) {
                refreshEvents.emit(Unit)
                return@launch
            }
            // Null while the controller is not connected; the tap then does nothing.
            val controller = audioController.connectedController() ?: return@launch
            if (controller.isPlaying) controller.pause() else controller.play()
        }
    }

    fun getCurrentVerseIndex() = (playerDataManager as PlayerStatsManager).state

    fun emitVerseIndex(index: Int){
        // tryEmit does not suspend, so ChapterMapCollector and navigateToChapter can call this
        // outside a coroutine; the replay slot keeps the newest index for later collectors.
        verseIndexEvents.tryEmit(index)
    }

    // The verse to share (null: none); the pager's share dialog shows it
    fun startReadingSession(verse: Verse?) {
        viewModelScope.launch { RecitationFlowLambda.execute(verse, this@AudioViewModel) }
    }

    // The verse that the list hands to the pager
    fun presetJuzModel(verse: Verse?) {
        viewModelScope.launch { SelectionEmitLambda.execute(verse, this@AudioViewModel) }
    }

    // The verse to bookmark, with empty title and note
    fun onVerseSelected(info: BookmarkInfo?) {
        viewModelScope.launch { SelectionCombineLambda.execute(info, this@AudioViewModel) }
    }

    fun setPlayWhenReady(value: Boolean) {
        // emitFlag suspends, so it is launched in viewModelScope and the caller returns at once.
        viewModelScope.launch {
            (playerDataManager as PlayerStatsManager).emitFlag(value)
        }
    }
}
