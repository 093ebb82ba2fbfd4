package app.dravivo

import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import app.player.scroll.AudioControlState
import app.player.scroll.ManualState
import app.player.scroll.ManualScrollLambda
import app.player.scroll.sendPlaybackEvent
import app.player.scroll.SelectedVerse
import app.playback.Playing
import app.quran.model.Comment
import app.support.AyahSummaryBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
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
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import app.playertitle.ChapterInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.R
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
        // A null reciter gives null != NONE, which is true, so having no reciter counts as
        // available.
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

    /**
     * WhileSubscribed(0, 0) stops upstream and drops this replay as soon as the last subscriber
     * leaves. A new subscriber then gets verseEvents' replayed event mapped again.
     */
    val versesState = verseEvents
        .mapLatest { VersesState(verses = it) }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0, 0), replay = 1)

    /**
     * Rows see the default VerseDisplaySettings() until the repository emits.
     */
    val settingsState = quranSettingsRepository.getSettings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), VerseDisplaySettings())


    /**
     * Loads the chapter of [verse]; on success emits a bookmark update and a
     * statistic event for the verse and launches the verse status update.
     */
    suspend fun recordVerse(verse: Verse) {
        val result = chaptersRepository.getChapter(verse.chapter)
        // On Failure nothing is emitted and no status update is launched.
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
        // Statistics are counted only while the player isn't playing. A call made during playback
        // is dropped, not deferred.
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
        // While playing, a READ selection is ignored. Only a LISTEN selection moves on.
        if (audioController.playing && readListenType == ReadListenType.READ) {
            return
        }
        // A new scope per call, outside viewModelScope, so clearing the view model doesn't cancel
        // this download handling.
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
    internal val part = MutableStateFlow<PartJuz?>(null)
    private var selectedPartVerseId = -1
    private var readListenType = ReadListenType.READ
    private var refreshBlock: (suspend () -> Unit)? = null

    // Loads the chapter's verses, its header first, and scrolls to [selectedVerse] (its number in the chapter).
    fun loadScrollPosition(chapterId: Int, selectedVerse: Int, readListenType: ReadListenType) {
        this.readListenType = readListenType
        viewModelScope.launch { loadChapter(chapterId, selectedVerse) }
    }

    suspend fun loadChapter(chapterId: Int, selectedVerse: Int) {
        // Stored before loading, so reload() repeats this load even after a Failure.
        refreshBlock = { loadChapter(chapterId, selectedVerse) }
        _loadingState.value = true
        when (val result = chaptersRepository.getChapterDetails(chapterId)) {
            is Success -> {
                val entity = result.data.chapter
                val chapter = chaptersRepository.getChapter(chapterId).getResultOrNull()
                val verses = result.data.verses.map { it.toVerseModel() }.sortedBy { it.verse }
                val items = ArrayList<VerseItem>()
                // The header is added only when the chapter resolves and has verses. It sits at
                // index 0, so verse n is at position n (verse 3 at position 3).
                if (chapter != null && verses.isNotEmpty()) items.add(chapter.toHeader(verses.first()))
                items.addAll(verses)
                // This is -1 when the chapter has no verse with that number. showVerses then sets
                // no scroll state and sends no scroll request.
                val position = items.indexOfFirst { it is Verse && it.verse == selectedVerse }
                showVerses(items, position)
                // Set after showVerses, so the verse event and any scroll request go out before
                // chapterVerses changes.
                _chapterVerses.value = SelectableChapterVerses(entity.id, items, position)
            }
            is Failure -> errorEvents.emit(ErrorSpec(result.error))
        }
        // Reached on Failure as well, so loading ends either way.
        _loadingState.value = false
    }

    // The juz that the list shows (the pager's page): its verses across its chapters, each chapter
    // from its first verse under its header.
    fun updatePart(part: PartJuz) {
        // Showing the same part again (equal by PartJuz's equals) neither clears nor reloads.
        if (this.part.value == part) return
        val shown = this.part.value != null
        this.part.value = part
        viewModelScope.launch {
            // The clear is sent only when another part was already shown. It replays one value, so
            // a later collector still gets it.
            if (shown) clearRequests.emit(Unit)
            loadPart(part)
        }
    }

    // The verse to show first in the juz ([selectedVerseId]: the verse's id; -1: none).
    fun initializeVerses(partId: Int, selectedVerseId: Int, readListenType: ReadListenType) {
        // loadPart reads this to find the first verse, so it must be set before loadPart runs.
        selectedPartVerseId = selectedVerseId
        this.readListenType = readListenType
        logDebug("INITIAL_VERSE", "partId=$partId, selectedVerseId=$selectedVerseId")
    }

    suspend fun loadPart(part: PartJuz) {
        this.part.value = part
        refreshBlock = { loadPart(part) }
        _loadingState.value = true
        val items = ArrayList<VerseItem>()
        // Both ends are included. A juz from chapter 2 to chapter 3 loads both chapters.
        for (chapterId in part.chapter..part.endChapter) {
            val result = chaptersRepository.getChapterDetails(chapterId)
            // A failed chapter sends one error and is skipped; the others still load.
            if (result is Failure) {
                errorEvents.emit(ErrorSpec(result.error))
                continue
            }
            // The first chapter starts at part.verse and the last one ends at part.endVerse.
            // Chapters in between load whole. When both are the same chapter, both bounds apply.
            val verses = (result as Success).data.verses.map { it.toVerseModel() }
                .filter {
                    (chapterId != part.chapter || it.verse >= part.verse) &&
                        (chapterId != part.endChapter || it.verse <= part.endVerse)
                }
                .sortedBy { it.verse }
            if (verses.isEmpty()) continue
            val chapter = chaptersRepository.getChapter(chapterId).getResultOrNull()
            // A header is added only where the chapter begins inside this part (its first verse is
            // 1). A chapter continued from the previous juz gets none.
            if (chapter != null && verses.first().verse == 1) items.add(chapter.toHeader(verses.first()))
            items.addAll(verses)
        }
        val position = items.indexOfFirst { it is Verse && it.id == selectedPartVerseId }
        // getOrNull(-1) returns null, so no selected verse gives null instead of throwing.
        val selected = items.getOrNull(position) as Verse?
        _partVerses.value = SelectablePartVerses(part.partId, items.filterIsInstance<Verse>(), position, selectedPartVerseId, selected)
        showVerses(items, position)
        _loadingState.value = false
    }

    private suspend fun showVerses(items: List<VerseItem>, position: Int) {
        _verses.value = items
        verseEvents.emit(VerseEvent(items, position))
        // The scroll state and scroll request change only when a verse is selected (position 0 or
        // more).
        if (position >= 0) {
            val verse = items[position] as Verse
            uiStateFlow.value = InitialState(position, verse.id)
            // _scrollRequests has no replay. An emit made while nothing collects is lost.
            _scrollRequests.emit(position)
        }
    }

    /**
     * The header carries the id of the chapter's first shown verse.
     */
    private fun Chapter.toHeader(first: Verse) = Header(name, first.id, id, translation, nameGerman)

    // The place read or listened to, saved as the app's read/listen record (the chapter's name as its title); saved
    // in full even when the page's scope ends meanwhile (the user leaving the pager).
    fun saveReadPosition(item: VerseItem, position: Int, readListenType: ReadListenType) {
        // NonCancellable lets the save finish even after viewModelScope is cancelled.
        viewModelScope.launch { withContext(NonCancellable) { recordReadPosition(item, position, readListenType) } }
    }

    suspend fun recordReadPosition(item: VerseItem, position: Int, readListenType: ReadListenType) {
        val chapterId = when (item) {
            is Verse -> item.chapter
            is Header -> item.chapter
            else -> return
        }
        // JUZ whenever a part has been set, otherwise SURAH.
        val contentType = if (part.value != null) ContentType.JUZ else ContentType.SURAH
        updateContinueReadingListeningUseCase.recordEvent(
            ContinueReadingListeningParams(item, readListenType, contentType, chapterName(chapterId), chapterId, position)
        )
    }

    // Bookmarks the verse, or removes its bookmark when it has one; the list shows the change.
    suspend fun toggleBookmark(verse: Verse) {
        // A verse with a title goes to saveBookmark; one without a title is added as a new
        // bookmark.
        if (verse.title != null) {
            with(bookmarkManager) { verse.saveBookmark() }
        } else {
            bookmarkManager.addBookmarkUseCase(VerseBookmarkParams(verse, chapterName(verse.chapter), Instant.now().toEpochMilli().toInt(), "", ""))
        }
        bookmarkUpdates.emit(VerseBookmarkUpdate(verse.juz, verse.id, verse.chapter))
    }

    suspend fun reload() {
        // Does nothing before the first loadChapter or loadPart.
        refreshBlock?.invoke()
    }


    // The members that the two verse lists call (app.player.scroll.VersesFragment: a chapter's page of the
    // surah pager; app.dravivo.VersesFragment: a juz's page of the juz pager), each under the names it uses.

    /** The reader settings that the rows show. */
    val settings: StateFlow<VerseDisplaySettings> get() = settingsState
    val quranSettings: StateFlow<VerseDisplaySettings> get() = settingsState

    /** Where the list scrolls to (the verse to show first, the audio's verse while the user doesn't scroll). */
    val scrollToVerses: SharedFlow<Int> = scrollRequestsFlow
    val scrollEvents: SharedFlow<Int> = scrollRequestsFlow

    /** The scroll state: which verse the list shows and why (first shown, the audio's, the user's). */
    val verseState: StateFlow<UiState> get() = scrollState

    internal val audioScrollRequests = MutableSharedFlow<Int>()

    /** The positions of the verses that the player plays, as it moves on. */
    val audioScrollEvents: SharedFlow<Int> = audioScrollRequests.asSharedFlow()

    /** The verse on which the player stands, when the list holds it. */
    val playerSelectedVerse = MutableStateFlow<Verse?>(null)
    val playerVerse: StateFlow<Verse?> = playerSelectedVerse.asStateFlow()

    internal val playingVerses = MutableSharedFlow<VerseWithChapterName>(replay = 1)

    /** The verse that plays, with its chapter's name. */
    internal val playingVerse: SharedFlow<VerseWithChapterName> = playingVerses.asSharedFlow()

    /** The verse that plays and its position in the list; none while the player doesn't play. */
    val playbackState: Flow<SelectedVerse> = combine(playbackFlow, verses) { state, items ->
        val position = items.indexOfFirst { it is Verse && it.id == state.verseId }
        // When the player isn't Playing or its verse isn't in the list, this is an empty
        // SelectedVerse().
        if (state is Playing && position >= 0) SelectedVerse(items[position] as Verse, versePosition = position)
        else SelectedVerse()
    }

    /** The verse that the user selected (the player starts from it). */
    val selectedVerse = MutableStateFlow<Verse?>(null)

    private val clearRequests = MutableSharedFlow<Unit>(replay = 1)

    /** The list is emptied before another juz is shown in it. */
    val clearEvents: SharedFlow<Unit> = clearRequests.asSharedFlow()

    private val selectionResets = MutableSharedFlow<SelectionReset>()

    /** The selection is taken off the list's verses. */
    val selectionResetEvents: SharedFlow<SelectionReset> = selectionResets.asSharedFlow()

    /** The chapter that the page shows, as it comes to the front. */
    val chapterState = ChapterState()

    inner class ChapterState {
        val chapter = MutableStateFlow<Chapter?>(null)

        fun setChapter(chapter: Chapter) {
            this.chapter.value = chapter
        }
    }

    /** The name of the chapter whose page is in front: the surah pager's title. */
    val verseTitle: Flow<String> = chapterState.chapter.filterNotNull().map { it.name }

    // The player started from the pager's bar: the list follows the audio.
    fun onPlayerStarted() = observePlayerState()

    // The pager's previous button: the player goes back a verse.
    fun navigateToVerseCreate() {
        audioController.getController()?.seekToPreviousMediaItem()
    }

    // The juz pager's screen (JuzPagerFragment) reads these.

    private var sheetState = BottomSheetBehavior.STATE_HIDDEN

    fun updateSheetState(state: Int) {
        sheetState = state
    }

    /** The list's scrolling shows (up) or hides (down) the player's sheet, unless it is expanded. */
    val sheetDirection: Flow<Int> = actionEventsFlow
        .filter { sheetState != BottomSheetBehavior.STATE_EXPANDED }
        .map { if (it == Direction.UP) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN }

    /** The place of the selected verse, "chapter:verse". */
    val parsedContext: Flow<String> = selectedVerse.filterNotNull().map { "${it.chapter}:${it.verse}" }

    val userInputDisabled = MutableStateFlow(false)

    fun setUserInputDisabled(disabled: Boolean) {
        userInputDisabled.value = disabled
    }

    /** The selected verse's id, and the list's items, as the juz pager takes them. */
    val activeVerseId: Flow<Int?> = selectedVerse.map { it?.id }
    val verseItems: StateFlow<List<VerseItem>> get() = verses

    // The bookmarks changed: the list is read again
    fun updateBookmarks() = refresh()

    // The list marks the selected verse again
    fun updateSelections() {
        // Changes the Verse objects in place. The list is the same object, so verses doesn't emit.
        verses.value.filterIsInstance<Verse>().forEach { it.selected = it.id == selectedVerse.value?.id }
    }

    // The player stands on [info]'s verse: the list follows it
    fun updateDetail(info: ChapterInfo?) {
        if (info == null) return
        // Matches by chapter number and verse number, not by verse id.
        val position = verses.value.indexOfFirst { it is Verse && it.chapter == info.chapterNumber && it.verse == info.verseNumber }
        if (position >= 0) onAudioScroll(position)
    }

    /** A verse to play without a reciter: the reciter's choice. */
    val navigationEvent: Flow<Int> = navigationEventsFlow.map { R.id.reciterFragment }

    // The list scrolls to the chapter's header
    fun scrollToChapter(chapterId: Int) {
        val position = verses.value.indexOfFirst { it is Header && it.chapter == chapterId }
        // No scroll happens when the list holds no header for that chapter.
        if (position >= 0) viewModelScope.launch { _scrollRequests.emit(position) }
    }

    fun scrollToActiveVerse() = performScrollToIntent()

    private var userScrolling = false
    private var playerJob: Job? = null
    internal var timerJob: Job? = null

    fun onPlayClick(verse: Verse? = null) = onPlayAudio(verse)

    // Plays from [played] (a row's play button), else the selected verse (the first one shown when none is), or
    // pauses the playing player; without a reciter the verse goes to the screen that chooses one (navigationEventsFlow).
    fun onPlayAudio(played: Verse? = null) {
        viewModelScope.launch {
            // A tap while playing only pauses; it never switches to another verse.
            if (audioController.playing) {
                audioController.pause2()
                return@launch
            }
            // Order: the tapped verse, then the selected verse, then the first verse in the list.
            // With no verses, nothing happens.
            val verse = played ?: selectedVerse.value ?: verses.value.filterIsInstance<Verse>().firstOrNull() ?: return@launch
            // Without a reciter the verse is sent to navigationEvents instead of being played.
            if (!isReciterAvailable()) {
                navigationEvents.emit(verse)
                return@launch
            }
            val contentType = if (part.value != null) ContentType.JUZ else ContentType.SURAH
            audioController.setQueueFromVerse(verse, contentType)
        }
    }

    fun onVerseSelected(verse: Verse) = onSelectVerse(verse)

    // Selects the verse (a second tap takes the selection off); while the player plays, it plays from there.
    fun onSelectVerse(verse: Verse) {
        val items = verses.value
        // Tapping the selected verse again clears the selection on every verse and sends a reset.
        if (selectedVerse.value?.id == verse.id) {
            selectedVerse.value = null
            items.filterIsInstance<Verse>().forEach { it.selected = false }
            viewModelScope.launch { selectionResets.emit(SelectionReset(items)) }
            return
        }
        items.filterIsInstance<Verse>().forEach { it.selected = it.id == verse.id }
        selectedVerse.value = verse
        if (audioController.playing) {
            // The position is -1 when the verse isn't in the current list.
            selectVerse(verse, items.indexOfFirst { it is Verse && it.id == verse.id }, ReadListenType.LISTEN)
        }
    }

    fun onBookmarkClick(verse: Verse) = onBookmark(verse)

    fun onBookmark(verse: Verse) {
        viewModelScope.launch { toggleBookmark(verse) }
    }

    private val shareRequests = MutableSharedFlow<Comment>(replay = 1)

    /** The verse to share, for the surah pager's share dialog. */
    val sharedVerses = MutableSharedFlow<Verse?>()

    /** A verse's summary to share (its place, texts and comment). */
    val shareEvents: SharedFlow<Comment> = shareRequests.asSharedFlow()

    fun onShareClick(verse: Verse) = onShare(verse)

    fun onShare(verse: Verse) {
        // Two separate launches, so the share summary and sharedVerses are emitted in no fixed
        // order.
        viewModelScope.launch { shareRequests.emit(AyahSummaryBuilder(quranSettingsRepository).buildSummary(verse)) }
        viewModelScope.launch { sharedVerses.emit(verse) }
    }

    // Copies the verse's summary to the clipboard.
    fun onCopyClick(verse: Verse) {
        viewModelScope.launch {
            val summary = AyahSummaryBuilder(quranSettingsRepository).buildSummary(verse)
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip's label is summary.owner. Its text is owner followed directly by
            // commentText, with no separator.
            clipboard.setPrimaryClip(ClipData.newPlainText(summary.owner, summary.owner + summary.commentText))
        }
    }

    // The player repeats (its next repeat mode) from the verse.
    fun onRepeat(verse: Verse) {
        viewModelScope.launch {
            audioController.cycleRepeatMode()
            selectedVerse.value = verse
        }
    }

    // The user scrolled the list to [position]: the list is under the user's control there.
    fun onManualScroll(position: Int) {
        val verse = verses.value.getOrNull(position) as? Verse
        // Resting on a header (not a Verse) gives verse id -1.
        uiStateFlow.value = ManualState(position, verse?.id ?: -1)
    }

    // The chapter's list (app.player.scroll.VersesFragment) scrolled by the user.
    fun updatePlayerSelectedView(position: Int) {
        viewModelScope.launch(block = ManualScrollLambda(this, position))
    }

    fun onUserScrollInitiated() {
        userScrolling = true
    }

    fun onUserScrollStopped() {
        userScrolling = false
    }

    // The player moved on to the verse at [position]: the list follows it unless the user is scrolling.
    fun onAudioScroll(position: Int) {
        // Audio scrolls are dropped, not queued, while the user is scrolling.
        if (userScrolling) return
        viewModelScope.launch { _scrollRequests.emit(position) }
    }

    // The list rests at [position]: [check] (the list's DelayedScrollCheck or VerseScrollCheckCoroutine) counts one
    // verse read when it still shows there 15 seconds later.
    fun onScrollPosition(check: suspend CoroutineScope.() -> Unit) {
        // Only one check runs at a time. Resting at a new position cancels the previous check
        // before it counts.
        timerJob?.cancel()
        timerJob = viewModelScope.launch(block = check)
    }

    // The juz's page goes away: its reading timer stops.
    fun savePartProgress(partId: Int) {
        viewModelScope.launch { cancelStatisticTimer(partId) }
    }

    // The chapter's page goes away: its reading timer stops.
    fun saveLastReadPosition(chapterId: Int) {
        // The running check is cancelled and dropped, so nothing is counted for this page any
        // more.
        timerJob?.cancel()
        timerJob = null
    }

    fun onVerseClicked(item: VerseItem, readListenType: ReadListenType, chapter: Chapter, position: Int, verseOfTheDay: Boolean) {
        viewModelScope.launch { sendPlaybackEvent(readListenType, this@VersesViewModel, item, chapter, position) }
    }

    // The screen shows: the list is no longer under the user's scrolling.
    fun onScreenStarted() {
        userScrolling = false
    }

    // The screen shows and follows the player: the audio's verses scroll the list.
    fun observePlayerState() {
        onScreenStarted()
        // A second call while the collector is active doesn't start another one.
        if (playerJob?.isActive == true) return
        playerJob = viewModelScope.launch { audioScrollEvents.collect { onAudioScroll(it) } }
    }

    // Scrolls the list to the verse of its scroll state.
    fun performScrollToIntent() {
        // Any other state returns without scrolling.
        val position = when (val state = scrollState.value) {
            is InitialState -> state.versePosition
            is AudioControlState -> state.versePosition
            is ManualState -> state.versePosition
            else -> return
        }
        // A position of -1 (no verse) sends no request.
        if (position >= 0) viewModelScope.launch { _scrollRequests.emit(position) }
    }

    // Started last, once every flow that the jobs use is made.
    init {
        viewModelScope.launch { SpacingSource(this@VersesViewModel).invoke() }
        viewModelScope.launch { DownloadAudioInsertAdapter(this@VersesViewModel).invoke() }
    }

    companion object {
        fun logDebug(tag: String, message: String) {
            Log.d("SCROLL_DEBUG", "[$tag] $message")
        }
    }
}
