/*
 * Waits 15 seconds, then adds one verse to the view model's statistics if the verse's adapter
 * position still lies between the first and last visible rows.
 */
package app.player.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import payment.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Coroutine for checking if verse is still visible after 15 seconds.
 */
class VerseScrollCheckCoroutine(
    private val fragment: VersesFragment,
    private val index: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(fragment) {
            try {
                delay(15000) // 15 seconds
                // If the scope is cancelled during delay, delay throws instead of returning, and
                // the catch below receives that too.
                if (!scope.isActive) return

                // With no visible rows both lookups give -1, a range that holds no real position.
                val layoutManager = binding.scrollRoot.recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // If current verse is still visible after 15 seconds
                if ((firstVisiblePosition..lastVisiblePosition).contains(index)) {
                    viewModel.saveStatistics(versesCount = 1)
                }
            } catch (e: Throwable) {
                // Errors go to ErrorHandler with this scope rather than out of the coroutine.
                ErrorHandler.handleError(scope, e)
            }
        }
    }
}
