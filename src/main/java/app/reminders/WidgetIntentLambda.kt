/*
 * Routes a launch Intent either by emitting a navigation event on surveyEvents or by driving the
 * NavController directly. The when branches are tried in order, so onboarding outranks the widget
 * flag, which outranks the two weekly extras, then the last viewed screen, then deep-link
 * handling.
 */
package app.reminders

import android.content.Intent
import androidx.navigation.NavController
import com.melvanex.quran.R
import kotlinx.coroutines.CoroutineScope

class WidgetIntentLambda(
    private val intent: Intent,
    private val owner: SurveyViewModel,
    private val callback: NavController?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val fromWidget = intent.getBooleanExtra("from_widget", false)
        when {
            // Until onboarding is passed, every intent leads to NavigateToFormatter, even one
            // coming from the widget.
            !owner.mainRepository.mainPreferences.isOnBoardingPassed() -> {
                owner.surveyEvents.emit(NavigateToFormatter)
            }
            fromWidget -> {
                owner.surveyEvents.emit(NavigateToActivePrayerTile)
            }
            // The weekly totals' notification: the statistics, the intent's extras their arguments
            intent.hasExtra("weekly_statistic_total_analytic") -> {
                // With a null NavController, this and the later navigate calls are skipped and the
                // intent goes nowhere.
                callback?.navigate(R.id.yourStatisticFragment, intent.extras)
            }
            // The weekly summary's notification: the Quran tab (the tablet's on a large screen), the flag its argument
            intent.hasExtra("weekly_statistic_summary_analytic") -> {
                // A null controller or context makes this false and picks the phone layout.
                val tablet = callback?.context?.resources?.getBoolean(R.bool.isTablet) == true
                callback?.navigate(if (tablet) R.id.quranTabletFragment else R.id.quranFragment, intent.extras)
            }
            // The last viewed screen is fetched again for each of the three comparisons.
            owner.mainRepository.mainPreferences.getLastViewedScreen() == R.id.afternoonPrayer
                    || owner.mainRepository.mainPreferences.getLastViewedScreen() == R.id.duaHostViewHolder
                    || owner.mainRepository.mainPreferences.getLastViewedScreen() == R.id.activityFitnessRingView -> {

                owner.surveyEvents.emit(NavigateToPrayer)
            }
            else -> {
                callback?.handleDeepLink(intent)
            }
        }
    }
}
