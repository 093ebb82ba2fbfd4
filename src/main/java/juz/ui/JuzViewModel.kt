package juz.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.JuzRepository
import com.melvanex.quran.extensions.android.Direction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import result.Result2

class JuzViewModel(val juzRepository: JuzRepository) : ViewModel() {
    /**
     * replay = 1 hands the latest page request to collectors that subscribe later.
     */
    val pageRequests: MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)
    val readablePageRequests: SharedFlow<Int> = pageRequests.asSharedFlow()

    /**
     * No replay: an event reaches only the collectors present when it is emitted.
     */
    val pageEvents: MutableSharedFlow<Int> = MutableSharedFlow()
    val readablePageEvents: SharedFlow<Int> = pageEvents.asSharedFlow()

    /**
     * Replays the last direction, so a new collector of sheetDirection gets it at once.
     */
    val directionRequests: MutableSharedFlow<Direction> = MutableSharedFlow(replay = 1)
    val readableDirections: SharedFlow<Direction> = directionRequests.asSharedFlow()

    /**
     * Cold: each collector triggers its own loadJuzs call.
     */
    val juzItems: Flow<Result2<*>> = flow(JuzItemCollector(this))

    /** The direction in which the juz list is scrolled; the Quran tab hides or shows its player by it. */
    val sheetDirection: SharedFlow<Direction> = readableDirections

    fun onScrollDirectionChanged(scrolledUp: Boolean) {
        // true emits UP and false emits DOWN.
        viewModelScope.launch(block = JuzDirectionEmitter(this, if (scrolledUp) Direction.UP else Direction.DOWN))
    }

    /** The Quran tab's player sheet moved in [direction]: the list follows it, as its own scrolling does. */
    fun onSheetDirection(direction: Direction) {
        viewModelScope.launch(block = JuzDirectionEmitter(this, direction))
    }

    /** The juz that a juz pager shows ([pageRequests]) is handed to the list, which marks it. */
    fun fetchReadablePage(pageNumber: Int) {
        // Emits into pageEvents, which keeps no replay.
        viewModelScope.launch(block = JuzPageEmitter(this, pageNumber))
    }
}
