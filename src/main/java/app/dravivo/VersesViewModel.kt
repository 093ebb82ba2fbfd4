package app.dravivo

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CoroutineDispatchers
import app.player.scroll.NoneState
import app.dravivo.state.UiState
import app.quran.audio.ConnectionStatus
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import result.Success
import app.settings.flow.SettingsFlowFactory
import app.settings.params.QuranSettingsParams
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import app.support.BookmarkSaver
import app.support.PlaybackController
import app.util2.connectionStatus
import app.util2.getResultOrNull
import app.verse.VerseDisplaySettings
import app.verses.ReadListenRecorder
import app.verses.ReadingComponents
import app.quran.model.ReadListenType
import app.quran.model.Verse
import com.melvanex.quran.extensions.android.Direction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VersesViewModel @Inject constructor(
    private val chaptersRepository: ChapterRepository,
    private val quranSettingsRepository: QuranSettingsRepository,
    getQuranSettingsUseCase: SettingsFlowFactory,
    private val versesUseCase: ReadingComponents,
    private val bookmarkManager: BookmarkSaver,
    private val updateStatisticUseCase: UpdateLocalStatisticUseCase,
    private val updateContinueReadingListeningUseCase: ReadListenRecorder,
    val audioController: PlaybackController,
    private val dispatchers: CoroutineDispatchers,
    private val readListenRepository: ReadListenRepository,
    private val context: Context,
) : ViewModel() {

    /**
     * Resolves a chapter's name from its id. Returns "" when the chapter
     * result holds no chapter or the chapter has no name.
     */
    suspend fun chapterName(chapterId: Int): String =
        chaptersRepository.getChapter(chapterId).getResultOrNull()?.name ?: ""

    suspend fun isReciterAvailable(): Boolean {
        val reciter = quranSettingsRepository.getReciter().first()
        return reciter?.connectionStatus() != ConnectionStatus.NONE
    }

    private var job: Job? = null

    private val uiStateFlow = MutableStateFlow<UiState>(NoneState)
    private val _scrollRequests = MutableSharedFlow<Int>()
    val scrollRequestsFlow = _scrollRequests.asSharedFlow()
    private val _loadingState = MutableStateFlow(false)
    val loading = _loadingState
    private val _pauseEvents = MutableSharedFlow<Unit>(replay = 1)
    val pauseEventsFlow = _pauseEvents.asSharedFlow()
    private val _resumeEvents = MutableSharedFlow<Unit>(replay = 1)
    val resumeEventsFlow = _resumeEvents.asSharedFlow()
    private val _chapterChanges = MutableSharedFlow<Unit>()
    val chapterChangesFlow = _chapterChanges.asSharedFlow()
    val verseEvents = MutableSharedFlow<VerseEvent>(replay = 1)
    private val bookmarkUpdates = MutableSharedFlow<VerseBookmarkUpdate>(replay = 1)
    val playbackFlow = audioController.playerState
    private val statisticEvents = MutableSharedFlow<VerseWithChapterName>(replay = 1)
    private val navigationEvents = MutableSharedFlow<Verse>(replay = 1)
    val navigationEventsFlow = navigationEvents.asSharedFlow()
    private val toastEvents = MutableSharedFlow<Int>(replay = 1)
    val toastEventsFlow = toastEvents.asSharedFlow()
    val actionEvents = MutableSharedFlow<Direction>(replay = 1)
    val actionEventsFlow = actionEvents.asSharedFlow()
    private val errorEvents = MutableSharedFlow<ErrorSpec>(replay = 1)

    val versesState = verseEvents
        .mapLatest { VersesState(verses = it) }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), replay = 1)

    val settingsState = getQuranSettingsUseCase(QuranSettingsParams)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), VerseDisplaySettings())

    init {
        viewModelScope.launch { SpacingSource(this@VersesViewModel).invoke() }
        viewModelScope.launch { DownloadAudioInsertAdapter(this@VersesViewModel).invoke() }
    }

    /**
     * Loads the chapter of [verse]; on success emits a bookmark update and a
     * statistic event for the verse and launches the verse status update.
     */
    suspend fun recordVerse(verse: Verse) {
        val result = chaptersRepository.getChapter(verse.chapterId)
        if (result is Success) {
            val chapter = result.data
            bookmarkUpdates.emit(VerseBookmarkUpdate(verse.pageNumber, verse.verseId, verse.chapterId))
            statisticEvents.emit(VerseWithChapterName(verse, chapter.name, chapter.id))
            launchVerseStatusUpdate()
        }
    }

    private fun scrollDebug(tag: String, message: String) {
        Log.d("SCROLL_DEBUG", "[$tag] $message")
    }

    suspend fun saveStatistics(secondsCount: Int = 0, versesCount: Int = 0) {
        if (!audioController.playing) {
            updateStatisticUseCase.updateLocalStatistic(
                UpdateStatisticParams(secondsCount=secondsCount, versesCount=versesCount, null)
            )
        }
    }

    private fun launchVerseStatusUpdate() {
        viewModelScope.launch { VerseStatusUpdater(this@VersesViewModel).run() }
    }

    fun selectVerse(verse: Verse, versePosition: Int, readListenType: ReadListenType) {
        if (audioController.playing && readListenType == ReadListenType.READ) {
            return
        }
        CoroutineScope(dispatchers.io + SupervisorJob()).launch {
            ChapterDownloadHandler(this@VersesViewModel, verse, versePosition, readListenType).invoke()
        }
    }

    fun refresh() {
        viewModelScope.launch { RefreshTask(this@VersesViewModel).run() }
    }
}
