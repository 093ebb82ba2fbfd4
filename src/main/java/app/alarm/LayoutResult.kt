package app.alarm

import kotlinx.coroutines.CoroutineScope
import prayer.model.AlarmRecord

// Today's calculated prayers handed to the screen's times (CollectErrorLambda launches it). Written from its caller.
internal class LayoutResult(
    private val owner: PrayerNotificationsViewModel,
    private val prayers: List<AlarmRecord>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.formatTimestamps(prayers)
    }
}
