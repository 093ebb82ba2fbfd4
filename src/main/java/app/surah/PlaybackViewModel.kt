package app.surah

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quran.model.Chapter
import app.repository.ChapterRepository
import com.melvanex.quran.extensions.android.Direction
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import result.Result2
import result.Success

/**
 * The activity's view model of the surah list (SurahFragment) that the Quran tab and the verse screens
 * share: the chapters of the list, the surah that the reader shows (selected in the list), the surah chosen
 * for the pager beside the list on a tablet, and the direction in which the list is scrolled (the tab hides
 * or shows its player by it).
 */
class PlaybackViewModel(
    private val dispatchers: CoroutineDispatchers,
    val chapterRepository: ChapterRepository,
) : ViewModel() {

    /** The chapters of the list, in the order of the adapter; filled from [chapterRepository]. */
    val items: MutableList<Chapter> = mutableListOf()

    private val chapterResults: Flow<Result2<List<Chapter>>> =
        flow<Result2<List<Chapter>>> { SurahFlowEmitter(this, this@PlaybackViewModel) }.flowOn(dispatchers.io)

    private val refreshRequests = MutableSharedFlow<Unit>(replay = 1)

    /** Emits once [items] changed, so that the list redraws them. */
    val refreshEvents: SharedFlow<Unit> = refreshRequests.asSharedFlow()

    /** The surah numbers chosen in the list (SurahIndexEmitter). */
    val indexEvents = MutableSharedFlow<Int>()
    val indexFlow: SharedFlow<Int> = indexEvents.asSharedFlow()

    /** On a tablet the surah pager beside the list turns to the surah chosen in the list. */
    val fontSize: SharedFlow<Int> = indexFlow

    /** The directions of the list's scrolling (SurahDirectionEmitter). */
    val directionEvents = MutableSharedFlow<Direction>(replay = 1)
    val sheetDirection: SharedFlow<Direction> = directionEvents.asSharedFlow()

    private val readChapters = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The surah that the verse screens show, as they set it in [verseScroller]. */
    val playbackEvents: SharedFlow<Int> = readChapters.asSharedFlow()

    private val selectedSurah = MutableStateFlow<Int?>(null)

    /** The surah that the list marks as selected; null while no verse screen shows one. */
    val selectedSurahFlow: StateFlow<Int?> = selectedSurah.asStateFlow()

    /** Set by the verse screens to the chapter they show (-1 once they close). */
    val verseScroller = VerseScroller()

    inner class VerseScroller {
        var chapterPosition: Int = -1
            set(value) {
                field = value
                readChapters.tryEmit(value)
            }
    }

    init {
        viewModelScope.launch {
            chapterResults.collect { result ->
                if (result is Success) {
                    items.clear()
                    items.addAll(result.data)
                    refreshRequests.emit(Unit)
                }
            }
        }
    }

    fun onPlaybackEvent(chapterId: Int) {
        selectedSurah.value = chapterId.takeIf { it > 0 }
    }

    fun onDirectionUpdated(isScrollUpAllowed: Boolean, isScrollDownAllowed: Boolean) {
        val direction = when {
            isScrollUpAllowed -> Direction.UP
            isScrollDownAllowed -> Direction.DOWN
            else -> return
        }
        viewModelScope.launch { SurahDirectionEmitter(this@PlaybackViewModel, direction) }
    }
}
