package app.prayer.times

import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.LocationRepository
import app.settings2.LocationStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Failure
import result.Success

class LocationFetchUseCase(
    private val locationRepository: LocationRepository,
) : CommandHandler<LoadCommand, Unit> {

    override suspend fun handle(command: LoadCommand) = fetchAndSaveLocation()

    private suspend fun fetchAndSaveLocation() {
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
            return
        }

        when (val result = locationRepository.getLocation()) {
            is Success -> {
                (locationRepository.locationPreferences as LocationStore)
                    .saveLocation(result.data)
            }

            else -> {}
        }
    }
}
