/*
 * Holds the notification-sound screen's state: a replaying flow of sound option lists, the chosen
 * prayer and sound URI, and an optional media player. Loaders in this package write to eventFlow,
 * selectedPrayer and selectedSoundUri. The player is released when the view model is cleared.
 */
package app.notificationsound

import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import app.analytics.AnalyticsLogger
import app.database.entity.PrayerEntity
import prayer.model.NotificationSound
import app.repository.PrayerTimesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotificationSoundViewModel(
    context: Context,
    val prayerTimesRepository: PrayerTimesRepository,
    val analyticsManager: AnalyticsLogger
) : AndroidViewModel(context as Application) {

    /**
     * With replay = 1, a collector that subscribes after an emission still gets the latest list.
     */
    val eventFlow = MutableSharedFlow<List<NotificationSound>?>(replay = 1)
    val events = eventFlow.asSharedFlow()

    // Player
    var mediaPlayer: MediaPlayer? = null

    // State
    val selectedPrayer = MutableStateFlow<PrayerEntity?>(null)
    val selectedSoundUri = MutableStateFlow<String?>(null)

    override fun onCleared() {
        super.onCleared()
        stopPlayer()
    }

    /**
     * Stops, releases and clears the player; once it is null, further calls do nothing.
     */
    fun stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

}
