/*
 * Cancels and clears the statistic timer only when the given part id matches the currently emitted
 * part.
 */
package app.dravivo

import android.util.Log
import kotlinx.coroutines.flow.first

internal suspend fun VersesViewModel.cancelStatisticTimer(partId: Int) {
    val part = part.first()
    if (part?.partId == partId) {
        Log.e(TAG, "cancelStatisticTimer")
        timerJob?.cancel()
        timerJob = null
    }
}
