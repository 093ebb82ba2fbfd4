/*
 * Publishes the current floating and touch-lock flags as one status event.
 */
package app.qibla

class EmitMapStateContinuation(private val viewModel: QiblaViewModel) {
    /**
     * The status flow keeps one replayed value and drops the oldest, so tryEmit never fails and a
     * later collector still gets the newest state.
     */
    suspend operator fun invoke() { viewModel.statusEvents.tryEmit(
    MapFloatingState(
        viewModel.mapFloating.value,
        viewModel.mapTouchLock.value
    )
) }
}
