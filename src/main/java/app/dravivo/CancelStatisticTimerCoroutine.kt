package app.dravivo

import app.flow.transform.m0_2
import android.util.Log

internal suspend fun VersesViewModel.cancelStatisticTimer(partId: Int) {
    val part = m0_2.r(partFlow)
    if (part?.partId == partId) {
        Log.e(TAG, "cancelStatisticTimer")
        timerJob?.cancel()
        timerJob = null
    }
}
