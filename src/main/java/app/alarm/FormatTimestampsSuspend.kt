/*
 * Formats each record's epoch-millisecond alarmTime in the system zone, using the 24-hour
 * formatter when the repository flag is true, and replaces prayerTimesState with the list; empty
 * input empties it.
 */
package app.alarm

import kotlinx.coroutines.flow.update
import prayer.model.AlarmRecord
import java.time.Instant
import java.time.ZoneId

internal suspend fun PrayerNotificationsViewModel.formatTimestamps(timestamps: List<AlarmRecord>) {
    val use24Hrs = prayerTimesRepository.getDorneLix()
    val formatter = if (use24Hrs) timeFormat24h else timeFormat12h
    val formatted = timestamps.map { PrayerNotificationUiModel(formatter.format(Instant.ofEpochMilli(it.alarmTime).atZone(ZoneId.systemDefault()))) }
    prayerTimesState.update {
        formatted
    }
}
