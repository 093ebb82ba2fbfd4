package app.alarm

import kotlinx.coroutines.flow.update
import prayer.model.AlarmRecord

private suspend fun PrayerNotificationsViewModel.formatTimestamps(timestamps: List<AlarmRecord>) {
    val use24Hrs = prayerTimesRepository.getUse24Hrs()
    val formatter = if (use24Hrs) timeFormat24h else timeFormat12h
    val formatted = timestamps.map { PrayerNotificationUiModel(formatter.format(it.localTime)) }
    prayerTimesState.update {
        formatted
    }
}
