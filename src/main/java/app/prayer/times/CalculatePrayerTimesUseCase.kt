/*
 * Refreshes the user's location, then returns the alarm scheduler's upcoming prayers with the
 * current prayer enabled. handle uses a fresh device fix only when the repository's first emitted
 * value is Success(true) and permission is granted; otherwise it calls refreshUserLocation. Every
 * location found is passed to the timezone updater before the scheduler's state is read.
 */
package app.prayer.times

import android.content.Context
import android.location.Location
import android.util.Log
import app.analytics.LocationTimezoneUpdater
import app.analytics.PrayerAlarmScheduler
import app.events.Command
import app.events.CommandHandler
import app.repository.LocationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import payment.PermissionUtils
import prayer.model.PrayerTimesData
import result.Success
import result.onFailure
import result.onSuccess

class CalculatePrayerTimesUseCase(
    private val context: Context,
    private val locationRepository: LocationRepository,
    private val userLocationManager: LocationTimezoneUpdater,
    private val holyAlarmManager: PrayerAlarmScheduler
) : CommandHandler {

    override suspend fun handle(command: Command): PrayerTimesData? {
        // True only when the first emitted value is a Success whose data equals true; a failure or
        // any other value gives false.
        val useDeviceLocation = locationRepository.observeLocations()
            .map { (it as? Success)?.data }.first() == true

        if (useDeviceLocation && PermissionUtils.hasLocationPermission(context)) {
            locationRepository.getLocation().onSuccess {
                userLocationManager.onLocationChanged(it, true)
            }.onFailure {
                // A failed device fix falls back to the saved or newly requested location.
                refreshUserLocation()
            }
        } else {
            refreshUserLocation()
        }

        // Null when the flow completes without emitting; handle then returns null.
        val prayers = holyAlarmManager.upcomingAlarmStateFlow.firstOrNull()
        val currentPrayer = holyAlarmManager.prayerCalculatedData.currentPrayer

        // Only the entry whose prayerIndex matches the current prayer is copied with enable =
        // true; every other entry passes through unchanged.
        val todayPrayers = prayers?.todayPrayers?.map {
            // this entry is never marked as the current prayer
            if (currentPrayer != null && it.prayerIndex == currentPrayer.prayerIndex && it.prayerIndex != 2132083117) {
                it.copy(enable = true)
            } else it
        }

        // Keeps tomorrow's list and the calculator from the scheduler's value and swaps in the
        // adjusted today list.
        val updatedPrayers = prayers?.run {
            PrayerTimesData(
                todayPrayers ?: emptyList(),
                tomorrowPrayers,
                currentPrayerCalculator
            )
        }

        Log.d("Vb.i", "prayer_current: $currentPrayer")
        Log.d("Vb.i", "prayer_value: $prayers")
        Log.d("Vb.i", "prayer_value_upd: $updatedPrayers")
        // Read only for logging; it has no effect on the returned value.
        val nextPrayer = holyAlarmManager.prayerCalculatedData.nextPrayer
        Log.d("Vb.i", "prayer_calculator_time: ${nextPrayer?.alarmTime}")
        return updatedPrayers
    }

    suspend fun refreshUserLocation() {
        val prefLocation = locationRepository.getLastUserLatLng()

        val location = Location("gps").apply {
            latitude = prefLocation.latitude
            longitude = prefLocation.longitude
        }

        // A zero latitude or longitude sends the code to a current-location request; if that fails
        // it only logs, and the timezone updater is not called.
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            userLocationManager.onLocationChanged(
                location,
                true
            )
        } else {
            locationRepository.getCurrentLocation().onSuccess {
                userLocationManager.onLocationChanged(it, true)
            }.onFailure {
                Log.d("Vb.i", "Couldn't retrieve location")
            }
        }
    }

}
