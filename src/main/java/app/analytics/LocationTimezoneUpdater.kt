/*
 * Turns a new device location into stored location, address and time zone data, then reschedules
 * prayer alarms from it. onLocationChanged decides which kinds of work to request, and
 * requestTimezoneAndAddress runs geocoding and a remote time zone lookup. The on... callbacks
 * write the results to the location repository and DataStore and copy them into locationState.
 * scheduleAlarm runs last and, under a mutex, hands locationState.latLng and the first settings
 * value to the alarm scheduler. A failed time zone lookup falls back to the last stored user
 * location and the stored zone id.
 */
package app.analytics

import android.app.AlarmManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.repository.LocationRepository
import app.repository.SettingsRepository
import app.repository.TimeZoneFetcher
import app.settings2.LocationStore
import app.settings2.SaveLocationAction
import app.settings2.SaveTextLambda
import com.google.android.gms.maps.model.LatLng
import geo.GeoCoordinate
import com.melvanex.quran.data.datasource.remote.timezone.TimeZoneResponse
import concurrency.CoroutineDispatchers
import app.prayer.data.PrayerCalculatedData
import result.Failure
import result.Success
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.IOException
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoField

class LocationTimezoneUpdater(
    private val context: Context,
    private val locationRepository: LocationRepository,
    private val timeZoneRepository: TimeZoneFetcher,
    private val holyAlarmManager: PrayerAlarmScheduler,
    private val settingsRepository: SettingsRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Created on first use in requestTimezoneAndAddress and reused after that.
     */
    private var geocoder: Geocoder? = null
    /**
     * One Location object reused across calls; onLocationChanged overwrites its coordinates with
     * the stored time zone point before each distance check.
     */
    private val lastTimezoneLocation = Location("Last Timezone Location")
    // One scheduling at a time: the scheduler's calculated data is shared (each caller's location change comes here)
    private val scheduling = Mutex()
    /**
     * In-memory copy of the latest results; all three fields start null, and scheduleAlarm does
     * nothing while latLng is null.
     */
    val locationState = UpdatedLocationData().apply {
        latLng = null
        timeZoneOffset = null
        timeZoneError = null
    }

    /**
     * Saves only the point; unlike onAddressSuccessReady it stores no address name and leaves the
     * offset as it is.
     */
    suspend fun onAddressReady(latLng: LatLng) {
        Log.d("rb.V", "onAddressReady: latLng = $latLng")
        locationRepository.saveLatLng(latLng)
        locationState.latLng = latLng
    }

    suspend fun onAddressSuccessReady(latLng: LatLng, addressName: String) {
        Log.d("rb.V", "onAddressSuccessReady: addressName = $addressName")
        Log.d("rb.V", "onAddressSuccessReady: latLng = $latLng")
        locationRepository.saveLatLng(latLng)
        locationRepository.saveSelectedItem(addressName)
        locationState.latLng = latLng
        // The offset is recomputed from the stored zone id, because the address path fetches no
        // new zone.
        onTimezoneOffsetUpdated()
    }

    /**
     * Pairs the given point with the zone id already stored, so the location moves while the time
     * zone stays the same.
     */
    suspend fun onDefaultTimezone(defaultLocation: LatLng) {
        Log.d("rb.V", "onDefaultTimezone: defaultLocation = $defaultLocation")
        // Read before onAddressReady and onTimezoneReady run, so the id passed on is the one
        // stored before this call.
        val timezoneId = locationRepository.locationPreferences.getTimeZoneId()
        onAddressReady(defaultLocation)
        onTimezoneReady(defaultLocation, timezoneId)
    }

    /**
     * Runs the requested steps in a fixed order: address, then time zone, then the fallback, then
     * the plain location update. It always ends with scheduleAlarm, so the alarms follow the
     * newest locationState.
     */
    suspend fun requestTimezoneAndAddress(latLng: LatLng, locationRequests: ArrayList<Int>) {
        if (geocoder == null) {
            geocoder = Geocoder(context)
        }
        // Read up front, before any of the saves below, so a failed lookup falls back to the point
        // stored before this call.
        val lastLatLng = locationRepository.locationPreferences.getLastUserLatLng()

        geocodeAddress(geocoder, latLng, locationRequests)

        var error: IOException? = null
        if (locationRequests.contains(TIME_REQUEST)) {
            Log.d("rb.V", "Getting Timezone started")
            run {
                try {
                    val result = timeZoneRepository.fetchTimeZone(
                        GeoCoordinate(
                            latLng.latitude,
                            latLng.longitude
                        )
                    )
                    // A Failure is rethrown as an IOException, so it takes the same catch and
                    // fallback path as a network error.
                    when (result) {
                        is Failure -> throw IOException(result.error.toString())
                        is Success -> {
                            val timeZoneResponse: TimeZoneResponse = result.data
                            Log.d("rb.V", "time_zone_got")
                            onTimezoneReady(latLng, timeZoneResponse.timeZoneId)

                            Log.d("rb.V", "time_zone_id: ${timeZoneResponse.timeZoneId}")
                            // If the address step ran, it has already saved the point; otherwise
                            // the point is saved here.
                            if (!locationRequests.contains(ADDRESS_REQUEST)) {
                                onAddressReady(latLng)
                            }
                        }
                    }
                } catch (ex: IOException) {
                    error = ex
                }
            }
        }

        // On a time zone failure fall back to the last stored user location
        error?.let {
            it.printStackTrace()
            onDefaultTimezone(lastLatLng)
            locationState.timeZoneError = "time zone error"
            Log.d("rb.V", "time_zone_failure")
        }

        // onLocationChanged adds LOCATION_REQUEST only when neither a time nor an address request
        // is made, so this step keeps the stored zone and only moves the point.
        if (locationRequests.contains(LOCATION_REQUEST)) {
            onDefaultTimezone(latLng)
        }
        scheduleAlarm()
    }

    /**
     * Example request lists: a place name wanted after a 25 km move gives address and time; a
     * place name wanted after 5 km gives address only; no place name after 5 km gives location
     * only; no place name after 25 km gives time only.
     */
    suspend fun onLocationChanged(newLocation: Location, isRequestingPlaceName: Boolean) {
        val newLatLng = LatLng(newLocation.latitude, newLocation.longitude)
        val lastTimezoneLatLng = locationRepository.locationPreferences.getTimeZoneLatLng()
        lastTimezoneLocation.latitude = lastTimezoneLatLng.latitude
        lastTimezoneLocation.longitude = lastTimezoneLatLng.longitude
        val requestTypes = ArrayList<Int>()
        if (isRequestingPlaceName) {
            requestTypes.add(ADDRESS_REQUEST)
            Log.d("rb.V", "request place required")
        }

        // The time zone is only fetched again after moving more than 20 km (distance in meters)
        val distance = newLocation.distanceTo(lastTimezoneLocation).toLong()
        // The test is strictly greater, so a move of exactly 20000 m, after toLong drops the
        // fraction, still counts as near.
        if (distance > 20000L) {
            requestTypes.add(TIME_REQUEST)
            Log.d("rb.V", "request time required")
        } else if (!isRequestingPlaceName) {
            requestTypes.add(LOCATION_REQUEST)
            Log.d("rb.V", "request only location")
        }
        requestTimezoneAndAddress(newLatLng, requestTypes)
    }

    /**
     * The mutex is held for the whole update, so two callers cannot interleave their writes to the
     * scheduler's fields.
     */
    suspend fun scheduleAlarm() = scheduling.withLock {
        val enabled = settingsRepository.settingsFlow.first()
        val latLng = locationState.latLng
        if (latLng != null) {
            holyAlarmManager.prayerLocation.latitude = latLng.latitude
            holyAlarmManager.prayerLocation.longitude = latLng.longitude
            holyAlarmManager.prayerNotificationsEnabled = enabled
            // A new PrayerCalculatedData every time, so nothing calculated for the previous
            // location is carried over.
            holyAlarmManager.prayerCalculatedData = PrayerCalculatedData()
            holyAlarmManager.alarmManager =
                holyAlarmManager.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            holyAlarmManager.rescheduleAlarms()
            // The switch read again: switched off while the alarms were being set, its cancel may have come first
            if (!settingsRepository.settingsFlow.first())
                holyAlarmManager.cancelAlarms()
        }
    }

    /**
     * Stores the zone id and the point in the LocationStore DataStore; the cast throws
     * ClassCastException if locationPreferences is another implementation.
     */
    suspend fun onTimezoneReady(latLng: LatLng, timeZoneId: String) {
        Log.d("rb.V", "onTimezoneReady: timeZoneId = $timeZoneId")
        Log.d("rb.V", "onTimezoneReady: latLng = $latLng")
        (locationRepository.locationPreferences as LocationStore).dataStore.edit { SaveTextLambda(timeZoneId)(it) }
        (locationRepository.locationPreferences as LocationStore).dataStore.edit { SaveLocationAction(latLng)(it) }
        locationRepository.saveLatLng(latLng)
        // The offset is derived from the id just stored and kept both in the repository, through
        // saveZoom, and in locationState.
        val offset: Float = getTimezoneOffsetHours(timeZoneId)
        locationRepository.saveZoom(offset)
        locationState.timeZoneOffset = offset
    }

    private suspend fun geocodeAddress(geocoder: Geocoder?, latLng: LatLng, locationRequests: List<Int>) {
        if (geocoder == null) {
            return
        }
        // Address work is skipped unless requested, so time-only and location-only updates never
        // call the geocoder.
        if (!locationRequests.contains(ADDRESS_REQUEST)) return

        try {
            // getFromLocation blocks on I/O, so it runs on the io dispatcher and asks for at most
            // one result.
            val addresses = withContext(coroutineDispatchers.io) {
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            }
            // A null or empty result, like an IOException, still saves the point but no name.
            if (addresses?.isNotEmpty() == true) {
                val addressName: String = formatAddress(addresses)
                onAddressSuccessReady(latLng, addressName)
            } else {
                onAddressReady(latLng)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            onAddressReady(latLng)
        }
    }

    /**
     * The offset is recomputed instead of reused, because getTimezoneOffsetHours depends on the
     * current instant and whether daylight saving is in effect.
     */
    suspend fun onTimezoneOffsetUpdated() {
        val timeZoneId = locationRepository.locationPreferences.getTimeZoneId()
        val offset = getTimezoneOffsetHours(timeZoneId)
        locationRepository.saveZoom(offset)
        locationState.timeZoneOffset = offset
    }

    companion object {
        // Kinds of work requested for a location update
        private const val TIME_REQUEST = 0
        private const val ADDRESS_REQUEST = 1
        private const val LOCATION_REQUEST = 2

        /**
         * Joins the address lines below maxAddressLineIndex, then the locality (or adminArea when
         * locality is null) and the country, with ", " after every part but the last.
         */
        private fun formatAddress(addresses: List<Address>): String {
            val address = addresses[0]
            val addressName = StringBuilder()
            for (i in 0 until address.maxAddressLineIndex) {
                addressName.append(address.getAddressLine(i)).append(", ")
            }
            addressName.append(address.locality ?: address.adminArea).append(", ")
                .append(address.countryName)
            // StringBuilder writes a null part as "null"; for example, a null locality and
            // adminArea with country "Egypt" gives "null, Egypt", which becomes " Egypt".
            return addressName.toString().replace("null,", "").replace("null", "")
        }

        /**
         * Returns the standard offset plus any daylight saving amount, in hours. America/New_York
         * in summer gives -18000 s + 3600 s = -14400 s, so -4.0; Asia/Kolkata gives 19800 s, so
         * 5.5. ZoneId.of throws DateTimeException for an unknown id.
         */
        private fun getTimezoneOffsetHours(timeZoneId: String): Float {
            val timezone = ZoneId.of(timeZoneId)
            val now = ZonedDateTime.now(timezone)

            val rules = timezone.rules
            val inDst = rules.isDaylightSavings(now.toInstant())

            var offsetSec = rules.getStandardOffset(now.toInstant()).getLong(ChronoField.OFFSET_SECONDS)
            if (inDst) {
                offsetSec += rules.getDaylightSavings(now.toInstant()).seconds
            }
            return (offsetSec / 60.0 / 60.0).toFloat()
        }
    }
}
