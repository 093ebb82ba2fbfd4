package app.dornelix

import androidx.lifecycle.ViewModel
import app.prayer.ui.ObserveError
import app.prayer.ui.PrayerUi
import app.repository.PrayerTimesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// One prayer's notification setting (DorneLixFragment): the prayer's row as loaded ([dataFlow]) and what the
// screen edits of it ([state], shown through [displayFlow]), written back when the screen stops.
class DorneLixViewModel(val prayerTimesRepository: PrayerTimesRepository) : ViewModel() {

    val dataFlow = MutableSharedFlow<PrayerUi>(replay = 1)

    val state = MutableStateFlow(ObserveError())

    val displayFlow = state

    suspend fun setNotificationVolume(prayerId: Int, volume: Int) {
        prayerTimesRepository.updatePrayerTime(prayerId, volume)
    }
}
