package app.dravivo

import com.melvanex.quran.extensions.android.Direction

/**
 * Emits [direction] to the view model's action events.
 */
internal class DirectionEmitter(
    private val viewModel: VersesViewModel,
    private val direction: Direction,
) {
    /**
     * actionEvents replays one value, so a collector that subscribes later still gets the latest
     * direction.
     */
    suspend operator fun invoke() = viewModel.actionEvents.emit(direction)
}
