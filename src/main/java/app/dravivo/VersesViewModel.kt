package app.dravivo

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import concurrency.CoroutineDispatchers
import app.player.scroll.NoneState
import app.player.scroll.InitialState
import app.player.scroll.SelectableChapterVerses
import app.player.scroll.VerseState as UiState
import app.quran.audio.ConnectionStatus
import app.repository.ChapterRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import result.Success
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import app.support.BookmarkSaver
import app.support.PlaybackController
import app.util2.connectionStatus
import app.util2.getResultOrNull
import display.QuranDisplaySettings as VerseDisplaySettings
import app.verses.ReadListenRecorder
import app.verses.ReadingComponents
import app.quran.model.Chapter
import app.quran.model.ContentType
import app.quran.model.Header
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import app.quran.model.Verse
import app.quran.model.VerseItem
import app.util2.toVerseModel
import app.verses.ContinueReadingListeningParams
import app.bookmark.usecase.VerseBookmarkParams
import result.Failure
import com.melvanex.quran.extensions.android.Direction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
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
    val versesUseCase: ReadingComponents,
    val bookmarkManager: BookmarkSaver,
    private val updateStatisticUseCase: UpdateLocalStatisticUseCase,
    val updateContinueReadingListeningUseCase: ReadListenRecorder,
    val audioController: PlaybackController,
    val dispatchers: CoroutineDispatchers,
    val readListenRepository: ReadListenRepository,
    private val context: Context,
) : ViewModel() {

    /**
     * Resolves a chapter's name from its id. Returns "" when the chapter
     * result holds no chapter or the chapter has no name.
     */
    suspend fun chapterName(chapterId: Int): String =
        chaptersRepository.getChapter(chapterId).getResultOrNull()?.name ?: ""

    suspend fun isReciterAvailable(): Boolean {
        val reciter = quranSettingsRepository.reciterFlow.first()
        return reciter?.connectionStatus() != ConnectionStatus.NONE
    }

    private var job: Job? = null

    internal val uiStateFlow = MutableStateFlow<UiState>(NoneState.instance)
    internal val _scrollRequests = MutableSharedFlow<Int>()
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
    val bookmarkUpdates = MutableSharedFlow<VerseBookmarkUpdate>(replay = 1)
    val playbackFlow = audioController.playerState
    internal val statisticEvents = MutableSharedFlow<VerseWithChapterName>(replay = 1)
    private val navigationEvents = MutableSharedFlow<Verse>(replay = 1)
    val navigationEventsFlow = navigationEvents.asSharedFlow()
    private val toastEvents = MutableSharedFlow<Int>(replay = 1)
    val toastEventsFlow = toastEvents.asSharedFlow()
    val actionEvents = MutableSharedFlow<Direction>(replay = 1)
    val actionEventsFlow = actionEvents.asSharedFlow()
    val errorEvents = MutableSharedFlow<ErrorSpec>(replay = 1)

    val versesState = verseEvents
        .mapLatest { VersesState(verses = it) }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), replay = 1)

    val settingsState = quranSettingsRepository.getSettings()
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
        val result = chaptersRepository.getChapter(verse.chapter)
        if (result is Success) {
            val chapter = result.data
            bookmarkUpdates.emit(VerseBookmarkUpdate(verse.juz, verse.id, verse.chapter))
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

    // The verse lists: a chapter's (the surah pager's page) or a juz's (the juz pager's page), each with
    // the position of the verse to show first (-1: none).
    private val _chapterVerses = MutableStateFlow(SelectableChapterVerses(0, emptyList(), -1))
    val chapterVerses: StateFlow<SelectableChapterVerses> = _chapterVerses.asStateFlow()
    private val _partVerses = MutableStateFlow<SelectablePartVerses?>(null)
    internal val partVerses: StateFlow<SelectablePartVerses?> = _partVerses.asStateFlow()
    private val _verses = MutableStateFlow<List<VerseItem>>(emptyList())
    val verses: StateFlow<List<VerseItem>> = _verses.asStateFlow()
    val scrollState: StateFlow<UiState> = uiStateFlow.asStateFlow()
    private val part = MutableStateFlow<PartJuz?>(null)
    private var selectedPartVerseId = -1
    private var readListenType = ReadListenType.READ
    private var refreshBlock: (suspend () -> Unit)? = null

    // Loads the chapter's verses, its header first, and scrolls to [selectedVerse] (its number in the chapter).
    fun loadScrollPosition(chapterId: Int, selectedVerse: Int, readListenType: ReadListenType) {
        this.readListenType = readListenType
        viewModelScope.launch { loadChapter(chapterId, selectedVerse) }
    }

    suspend fun loadChapter(chapterId: Int, selectedVerse: Int) {
        refreshBlock = { loadChapter(chapterId, selectedVerse) }
        _loadingState.value = true
        when (val result = chaptersRepository.getChapterDetails(chapterId)) {
            is Success -> {
                val entity = result.data.chapter
                val chapter = chaptersRepository.getChapter(chapterId).getResultOrNull()
                val verses = result.data.verses.map { it.toVerseModel() }.sortedBy { it.verse }
                val items = ArrayList<VerseItem>()
                if (chapter != null && verses.isNotEmpty()) items.add(chapter.toHeader(verses.first()))
                items.addAll(verses)
                val position = items.indexOfFirst { it is Verse && it.verse == selectedVerse }
                showVerses(items, position)
                _chapterVerses.value = SelectableChapterVerses(entity.id, items, position)
            }
            is Failure -> errorEvents.emit(ErrorSpec(result.error))
        }
        _loadingState.value = false
    }

    // The juz that the list shows (the pager's page): its verses across its chapters, each chapter
    // from its first verse under its header.
    fun updatePart(part: PartJuz) {
        if (this.part.value == part) return
        this.part.value = part
        viewModelScope.launch { loadPart(part) }
    }

    // The verse to show first in the juz ([selectedVerseId]: the verse's id; -1: none).
    fun initializeVerses(partId: Int, selectedVerseId: Int, readListenType: ReadListenType) {
        selectedPartVerseId = selectedVerseId
        this.readListenType = readListenType
        logDebug("INITIAL_VERSE", "partId=$partId, selectedVerseId=$selectedVerseId")
    }

    suspend fun loadPart(part: PartJuz) {
        this.part.value = part
        refreshBlock = { loadPart(part) }
        _loadingState.value = true
        val items = ArrayList<VerseItem>()
        for (chapterId in part.chapter..part.endChapter) {
            val result = chaptersRepository.getChapterDetails(chapterId)
            if (result is Failure) {
                errorEvents.emit(ErrorSpec(result.error))
                continue
            }
            val verses = (result as Success).data.verses.map { it.toVerseModel() }
                .filter {
                    (chapterId != part.chapter || it.verse >= part.verse) &&
                        (chapterId != part.endChapter || it.verse <= part.endVerse)
                }
                .sortedBy { it.verse }
            if (verses.isEmpty()) continue
            val chapter = chaptersRepository.getChapter(chapterId).getResultOrNull()
            if (chapter != null && verses.first().verse == 1) items.add(chapter.toHeader(verses.first()))
            items.addAll(verses)
        }
        val position = items.indexOfFirst { it is Verse && it.id == selectedPartVerseId }
        val selected = items.getOrNull(position) as Verse?
        _partVerses.value = SelectablePartVerses(part.partId, items.filterIsInstance<Verse>(), position, selectedPartVerseId, selected)
        showVerses(items, position)
        _loadingState.value = false
    }

    private suspend fun showVerses(items: List<VerseItem>, position: Int) {
        _verses.value = items
        verseEvents.emit(VerseEvent(items, position))
        if (position >= 0) {
            val verse = items[position] as Verse
            uiStateFlow.value = InitialState(position, verse.id)
            _scrollRequests.emit(position)
        }
    }

    private fun Chapter.toHeader(first: Verse) = Header(name, first.id, id, translation, nameGerman)

    // The place read or listened to, saved as the app's read/listen record (the chapter's name as its title).
    suspend fun saveReadPosition(item: VerseItem, position: Int, readListenType: ReadListenType) {
        val chapterId = when (item) {
            is Verse -> item.chapter
            is Header -> item.chapter
            else -> return
        }
        val contentType = if (part.value != null) ContentType.JUZ else ContentType.SURAH
        updateContinueReadingListeningUseCase.recordEvent(
            ContinueReadingListeningParams(item, readListenType, contentType, chapterName(chapterId), chapterId, position)
        )
    }

    // Bookmarks the verse, or removes its bookmark when it has one; the list shows the change.
    suspend fun toggleBookmark(verse: Verse) {
        if (verse.title != null) {
            with(bookmarkManager) { verse.saveBookmark() }
        } else {
            bookmarkManager.addBookmarkUseCase(VerseBookmarkParams(verse, chapterName(verse.chapter), 0, "", ""))
        }
        bookmarkUpdates.emit(VerseBookmarkUpdate(verse.juz, verse.id, verse.chapter))
    }

    suspend fun reload() {
        refreshBlock?.invoke()
    }

    companion object {
        fun logDebug(tag: String, message: String) {
            Log.d("SCROLL_DEBUG", "[$tag] $message")
        }
    }
}
