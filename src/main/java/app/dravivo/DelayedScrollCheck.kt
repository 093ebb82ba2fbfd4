package app.dravivo

import payment.ErrorHandler
import app.ui.extensions.firstVisiblePosition
import app.ui.extensions.lastVisiblePosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** After 15 seconds, records one read verse if [targetPosition] is still visible. */
internal class DelayedScrollCheck(
    private val owner: VersesFragment,
    private val targetPosition: Int,
) {
    suspend fun CoroutineScope.run() {
        try {
            // This wait can be cancelled. If the job is cancelled before the 15 seconds pass, no
            // verse is recorded.
            delay(15_000L)
            val recyclerView = owner.binding.scrollRoot.recyclerView
            val firstVisible = recyclerView.firstVisiblePosition()
            val lastVisible = owner.binding.scrollRoot.recyclerView.lastVisiblePosition()
            // Both ends of the visible range count. With positions 10..14 visible, a target of 10
            // or 14 is recorded.
            if (targetPosition <= lastVisible && firstVisible <= targetPosition) {
                owner.viewModel.saveStatistics(versesCount = 1)
            }
        } catch (e: Throwable) {
            ErrorHandler.handleError(this, e)
        }
    }
}
