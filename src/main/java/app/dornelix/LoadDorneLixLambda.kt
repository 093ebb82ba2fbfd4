package app.dornelix

import app.prayer.calc.PrayerCalculator
import app.prayer.ui.ObserveError
import app.prayer.ui.PrayerUi
import kotlinx.coroutines.CoroutineScope
import result.Success

// Loads the prayer's row: what the screen shows of it, and the reminder's minutes, type and switch it edits.
internal class LoadDorneLixLambda(
    private val viewModel: DorneLixViewModel,
    private val prayerId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.prayerTimesRepository.fetchPrayerTimesForDay(prayerId)
        if (result !is Success) return
        val prayer = result.data
        viewModel.state.value = ObserveError(prayer.timeAdjust, prayer.notificationType, prayer.isEnabled)
        viewModel.dataFlow.emit(
            PrayerUi(
                prayer.prayerId,
                // the rows are in the order of the calculated prayers, whose names are string resources
                PrayerCalculator().prayers.getOrNull(prayer.prayerId - 1)?.index,
                prayer.isEnabled,
                prayer.timeAdjust,
                prayer.notificationSound,
                prayer.notificationVibrationEnabled,
                prayer.notificationType,
                prayer.notificationVolume
            )
        )
    }
}
