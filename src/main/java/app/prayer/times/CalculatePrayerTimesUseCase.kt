package app.prayer.times

import android.content.Context
import android.location.Location
import android.util.Log
import app.analytics.LocationTimezoneUpdater
import app.analytics.PrayerAlarmScheduler
import app.events.IdentifiedCommandHandler
import app.events.LoadCommand
import app.repository.LocationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import payment.PermissionUtils
import prayer.model.PrayerTimesData
import result.onFailure
import result.onSuccess

class CalculatePrayerTimesUseCase(
    private val context: Context,
    private val locationRepository: LocationRepository,
    private val userLocationManager: LocationTimezoneUpdater,
    private val holyAlarmManager: PrayerAlarmScheduler
) : IdentifiedCommandHandler {

    override suspend fun handle(command: LoadCommand): PrayerTimesData? {
        val useDeviceLocation = locationRepository.observeLocations()
            .map { it.isEmpty() }.first() == true

        if (useDeviceLocation && PermissionUtils.hasLocationPermission(context)) {
            locationRepository.getLocation().onSuccess {
                userLocationManager.onLocationChanged(it, true)
            }.onFailure {
                refreshUserLocation()
            }
        } else {
            refreshUserLocation()
        }

        val prayers = holyAlarmManager.prayerTimesFlow.firstOrNull()
        val currentPrayer = holyAlarmManager.alarmHelper.currentPrayer

        val todayPrayers = prayers?.todayPrayers?.map {
            // this entry is never marked as the current prayer
            if (currentPrayer != null && it.id == currentPrayer.id && it.id != 2132083117) {
                it.copy(isCurrent = true)
            } else it
        }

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
        val nextPrayer = holyAlarmManager.alarmHelper.nextPrayer
        Log.d("Vb.i", "prayer_calculator_time: ${nextPrayer?.time}")
        return updatedPrayers
    }

    suspend fun refreshUserLocation() {
        val prefLocation = locationRepository.getLastUserLatLng()

        val location = Location("gps").apply {
            latitude = prefLocation.latitude
            longitude = prefLocation.longitude
        }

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
