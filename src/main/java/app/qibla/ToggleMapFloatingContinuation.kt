/*
 * Flips mapFloating, retrying until no other write interferes.
 */
package app.qibla

class ToggleMapFloatingContinuation(private val viewModel: QiblaViewModel) {
    suspend operator fun invoke() { val flow = viewModel.mapFloating
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, !flow.value)) {
                return
            }
        }
    }
}
