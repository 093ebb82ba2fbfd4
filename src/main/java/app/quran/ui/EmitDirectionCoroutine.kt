/*
 * Forwards a direction to directionEvents only when listenState already holds a non-null replayed
 * value.
 */
package app.quran.ui

import com.melvanex.quran.extensions.android.Direction

suspend fun emitDirection(
    viewModel: QuranTabViewModel,
    direction: Direction,
) {
    // Reading the replay cache does not suspend, so an empty cache drops the direction instead of
    // waiting.
    val readState = viewModel.listenState.replayCache
    if (readState.firstOrNull() != null) {
        viewModel.directionEvents.emit(direction)
    }
}
