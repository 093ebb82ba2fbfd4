/*
 * Decides whether a background location confirmation is due. handle casts to LoadCommand and
 * returns check. check needs four things: the last background confirmation is over 30 days old,
 * the first Result from observeLocations reports enabled, the first settings value is true, and
 * the preferences ask for background confirmation. Otherwise it returns false.
 */
package app.refresh

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.LocationRepository
import app.repository.SettingsRepository
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import result.Failure
import result.Success

class SettingsRefreshChecker(
    val locationRepository: LocationRepository,
    val settingsRepository: SettingsRepository
) : CommandHandler {

    override suspend fun handle(command: Command): Boolean
    {
        // Any Command other than LoadCommand makes this cast throw ClassCastException.
        command as LoadCommand
        val permitted = check()
        return permitted
    }



    suspend fun check(): Boolean {

        val locationStore = locationRepository.locationPreferences

        val lastBackgroundConfirmed = locationStore.getBackgroundLocationConfirmedTime()

        // If the confirmation was 31 days ago, the test passes. At exactly 30 days it fails and
        // the method returns false.
        val calculateElapsedDays = Duration.between(lastBackgroundConfirmed, Instant.now())

        // only continue once the last confirmation is more than 30 days old
        if (calculateElapsedDays > Duration.of(30, ChronoUnit.DAYS)) {

            val locationStatusFlow = locationRepository.observeLocations()

            val locationResult = locationStatusFlow.first()

            // On Success, its data is used directly as the enabled flag.
            val isEnabled = when(locationResult)
            {
                is Success -> {
                    locationResult.data
                }
                is Failure -> {
                    false
                }
            }

            // a failed result counts as disabled
            if (!isEnabled) {
                return false
            }

            val permitted = settingsRepository.settingsFlow.first()

            if (!permitted) {
                return false
            }

            val askForBackgroundLocation = locationStore.shouldAskForBackgroundLocationConfirmation()

            if (askForBackgroundLocation) {
                return true
            }
        }

        return false
    }

}
