/*
 * Writes a flag into the preference store through an edit action, then sets surveyVisible to
 * false.
 */
package app.quran.ui

import android.util.Log
import app.settings2.AppPreferences
import app.settings2.EnableFlagKAction
import payment.FlowUtils

/**
 * Helper to mark survey as completed
 */
suspend fun QuranTabViewModel.setSurveyCompleted() {
    Log.i("SurveyFlow", "setSurveyCompleted() - Setting survey_completed=true (hiding all survey UI)")

    FlowUtils.edit((mainPreferences as AppPreferences).dataStore(), EnableFlagKAction(2, null))
    // This runs only after the suspending edit returns.
    surveyVisible.value = false
}
