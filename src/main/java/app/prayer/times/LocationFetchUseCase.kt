/*
 * Refreshes the saved location once per command. It takes the first permission result and saves
 * null when permission is missing; otherwise it fetches a location and saves it. It returns true
 * only when a fetched location was saved.
 */
package app.prayer.times

import app.events.Command
import app.events.CommandHandler
import app.repository.LocationRepository
import app.settings2.LocationStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Failure
import result.Success

class LocationFetchUseCase(
    private val locationRepository: LocationRepository,
) : CommandHandler {

    override suspend fun handle(command: Command) = fetchAndSaveLocation()

    // Whether a location was stored.
    private suspend fun fetchAndSaveLocation(): Boolean {
        // A Failure emission counts as no permission, the same as false.
        val hasPermission = locationRepository.observeLocations()
            .map {
                when (it) {
                    is Success -> it.data
                    is Failure -> false
                }
            }
            .first()

        if (!hasPermission) {
            (locationRepository.locationPreferences as LocationStore)
                .saveLocation(null)
            return false
        }

        // Any non-Success result skips saving and returns false, so the previously stored value is
        // left as it was.
        return when (val result = locationRepository.getLocation()) {
            is Success -> {
                (locationRepository.locationPreferences as LocationStore)
                    .saveLocation(result.data)
                true
            }

            else -> false
        }
    }
}
