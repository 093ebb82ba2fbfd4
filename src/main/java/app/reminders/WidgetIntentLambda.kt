package app.reminders

import F3.z_2
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

class WidgetIntentLambda(
    private val intent: Intent,
    private val owner: SurveyViewModel,
    private val callback: z_2?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val fromWidget = intent.getBooleanExtra("from_widget", false)
        when {
            !owner.mainRepository.mainPreferences.isOnBoardingPassed() -> {
                owner.surveyEvents.emit(NavigateToFormatter)
            }
            fromWidget -> {
                owner.surveyEvents.emit(NavigateToActivePrayerTile)
            }
            owner.mainRepository.mainPreferences.lastViewedScreen() == R.id.afternoonPrayer
                    || owner.mainRepository.mainPreferences.lastViewedScreen() == R.id.duaHostViewHolder
                    || owner.mainRepository.mainPreferences.lastViewedScreen() == R.id.activityFitnessRingView -> {

                owner.surveyEvents.emit(NavigateToPrayer)
            }
            else -> {
                callback?.m(intent)
            }
        }
    }
}
