package app.alarm

import androidx.lifecycle.viewModelScope
import app.events.LoadCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.ErrorHandler
import prayer.model.PrayerTimesData

/**
 * Loads the prayer times. On failure the error is reported and nothing else happens; on success
 * today's prayers are handed to [LayoutResult] in the view model scope and the times are refreshed.
 */
internal class CollectErrorLambda(private val owner: PrayerNotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A result that is not PrayerTimesData fails the cast inside the try, so it is
            // reported like any other failure.
            owner.calculatePrayerTimesUseCase.handle(LoadCommand.INSTANCE) as PrayerTimesData
        } catch (e: Throwable) {
            ErrorHandler.handleError(scope, e)
            // Null skips the let block, so on failure nothing is launched and the times are not
            // refreshed.
            null
        }?.let { prayerTimes ->
            owner.viewModelScope.launch(block = LayoutResult(owner, prayerTimes.todayPrayers))
            // Runs right after launch returns, without waiting for LayoutResult to finish.
            owner.refreshPrayerTimes()
        }
    }
}
