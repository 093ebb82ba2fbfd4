/*
 * Decides whether the survey banner shows and puts the result in surveyVisible. The banner shows
 * only when the survey is active and the stored preferences say it is neither completed nor
 * dismissed.
 */
package app.quran.ui

import android.util.Log
import app.settings2.AppPreferences

suspend fun QuranTabViewModel.shouldShowSurveyBanner() {
    try {
        val surveyNotify = false
        Log.d("SurveyFlow", "shouldShowSurveyBanner() - Remote config: surveyActive=$surveyNotify")

        if (!surveyNotify) {
            Log.i("SurveyFlow", "shouldShowSurveyBanner() - Survey not active, HIDE banner")
            surveyVisible.value = false
            return
        }

        val completed = (mainPreferences as AppPreferences).isSurveyCompleted()
        val bannerDismissed = (mainPreferences as AppPreferences).isSurveyBannerClosed()
        // Both flags must be false to show: completed=false with dismissed=true gives false.
        val show = !completed && !bannerDismissed
        Log.d(
            "SurveyFlow",
            "shouldShowSurveyBanner() - Flags: completed=$completed, bannerDismissed=$bannerDismissed"
        )
        Log.i("SurveyFlow", "shouldShowSurveyBanner() - DECISION: ${if (show) "SHOW" else "HIDE"} banner")
        surveyVisible.value = show
    } catch (e: Exception) {
        Log.e("SurveyFlow", "shouldShowSurveyBanner() - ERROR: ${e.message}", e)
        e.printStackTrace()
        surveyVisible.value = false
    }
}
