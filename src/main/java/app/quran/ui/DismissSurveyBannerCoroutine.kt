/*
 * Records the banner as dismissed in preferences first, then hides the survey through
 * surveyVisible.
 */
package app.quran.ui

import android.util.Log

suspend fun dismissSurveyBanner(viewModel: QuranTabViewModel) {
    Log.i("SurveyFlow", "dismissSurveyBanner() - Setting banner_dismissed=true")
    viewModel.mainPreferences.setBannerDismissed()
    viewModel.surveyVisible.value = false
}
