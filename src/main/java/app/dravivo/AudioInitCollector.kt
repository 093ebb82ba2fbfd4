package app.dravivo

/**
 * Calls `cyclePlaybackSpeed()` on the view model's audio controller.
 */
internal class AudioInitCollector(private val viewModel: VersesViewModel) {
    /**
     * Suspends for as long as cyclePlaybackSpeed does, in the caller's coroutine context.
     */
    suspend operator fun invoke() {
        viewModel.audioController.cyclePlaybackSpeed()
    }
}
