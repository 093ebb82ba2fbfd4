package app.quran.ui

import app.settings2.AppPreferences
import app.settings2.EnableFlagFAction
import app.settings2.SaveLastSyncTimeLambda
import payment.FlowUtils
import java.time.Instant

/**
 * Stores the survey flag and the current time, then emits false.
 */
suspend fun QuranTabViewModel.initSurveyState() {
    // The flag is written first, then the timestamp, as two separate edits on the same data store.
    FlowUtils.edit((mainPreferences as AppPreferences).dataStore(), EnableFlagFAction(2, null))
    val now = Instant.now()
    FlowUtils.edit((mainPreferences as AppPreferences).dataStore(), SaveLastSyncTimeLambda(now, null))
    // False is emitted only after both edit calls have returned.
    _uiEvents.emit(false)
}
