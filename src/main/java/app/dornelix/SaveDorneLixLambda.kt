package app.dornelix

import app.prayer.ui.ObserveError
import java.time.Duration
import kotlinx.coroutines.CoroutineScope

// Writes what the screen edited back into the prayer's row: on or off, the notification type, the reminder's
// minutes ahead ([offsetMillis]) and the vibration (type 1).
internal class SaveDorneLixLambda(
    private val viewModel: DorneLixViewModel,
    private val prayerId: Int,
    private val state: ObserveError,
    private val offsetMillis: Int,
    private val vibrate: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.prayerTimesRepository.savePrayerTime(
            prayerId,
            state.useCoordinates,
            state.coordinates,
            Duration.ofMillis(offsetMillis.toLong()).toMinutes().toInt(),
            vibrate
        )
    }
}
