package app.settings2

import g2.b_2

class SaveIntLambda(private val value: Int) {
    suspend operator fun invoke(it: b_2) {
        it.e(GoalSyncPreferences.goalDaysKey, value)
    }
}
