/*
 * Loads the prayer for a day index, publishes it as the selected prayer, then emits one
 * NotificationSound for each NotificationSoundOption, labelled with its string resource.
 */
package app.notificationsound

import android.app.Application
import prayer.model.NotificationSound
import app.sound.NotificationSoundOption
import result.Success

class SoundOptionsLoader(
    private val viewModel: NotificationSoundViewModel,
    private val index: Int
) {
    suspend fun run() {
        val prayerEntity = viewModel.prayerTimesRepository.fetchPrayerTimesForDay(index)
        // On any non-Success result, nothing is published or emitted.
        if (prayerEntity !is Success) return
        val prayer = prayerEntity.data
        viewModel.selectedPrayer.emit(prayer)
        val selectedSound = prayer.notificationSound
        viewModel.eventFlow.emit(
            NotificationSoundOption.values().mapIndexed { position, option ->
                NotificationSound(
                    soundName = viewModel.getApplication<Application>().getString(option.label),
                    isSelected = position - 1 == selectedSound
                )
            }
        )
    }
}
