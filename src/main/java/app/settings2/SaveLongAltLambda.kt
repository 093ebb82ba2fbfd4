package app.settings2

import g2.b_2

class SaveLongAltLambda(private val value: Long) {
    suspend operator fun invoke(it: b_2) {
        it.e(GoalSyncPreferences.timestampOfRemoteSyncKey, value)
    }
}
