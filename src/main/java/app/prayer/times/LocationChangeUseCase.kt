package app.prayer.times

import android.location.Location
import app.events.Command
import app.events.CommandHandler
import app.repository.LocationRepository
import app.settings2.LocationStore
import kotlin.math.abs

/**
 * Use case that checks if the user's location has significantly changed.
 *
 * @param locationRepository The repository for getting the last known user location.
 */
class LocationChangeUseCase(private val locationRepository: LocationRepository) : CommandHandler {

    /**
     * Handles the [LocationParams] command.
     *
     * @param command The command containing the new location.
     * @return `true` if the location has changed significantly, `false` otherwise.
     */
    override suspend fun handle(command: Command): Boolean {
        // Throws ClassCastException for any command other than LocationParams.
        return hasLocationChanged(command as LocationParams)
    }

    /**
     * Checks if the new location is different enough from the last known location.
     *
     * A location is considered "changed" if:
     * - It is more than 30 kilometers (30,000 meters) away from the last known location.
     * - Its time differs from the last stored timestamp by more than 2 days.
     *
     * @param params The [LocationParams] containing the new location to check against.
     * @return `true` if either condition is met, `false` otherwise.
     */
    suspend fun hasLocationChanged(params: LocationParams): Boolean {
        // Both reads assume the store is a LocationStore and throw otherwise.
        val lastLocation = (locationRepository.locationPreferences as LocationStore).getLastUserLatLng()
        val lasLocationTime = (locationRepository.locationPreferences as LocationStore).getLastUserTimestamp()
        // The provider label "gps" is only a tag; distanceTo uses just latitude and longitude.
        val oldLocation = Location("gps").apply {
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
        }
        // abs also counts a new fix that is older than the stored one. Example: stored at 0 ms and
        // new at 172,800,001 ms gives a change even at the same spot.
        val time = abs(params.location.time - lasLocationTime)
        // 172800000 ms = 2 days
        return params.location.distanceTo(oldLocation) > 30000 || time > 172800000L
    }
}
