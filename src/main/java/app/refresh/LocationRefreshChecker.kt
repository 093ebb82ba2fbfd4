/*
 * Decides whether a location confirmation is due. handle casts the command to LoadCommand and
 * returns the result of check. check returns true only when five conditions all hold: the last
 * confirmation is over 14 days old, the first observed location name is non-empty, manual location
 * is enabled, the first settings value is true, and the preferences ask for confirmation. If any
 * test fails, check returns false.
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

class LocationRefreshChecker(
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

        val lastLocationConfirmed = locationStore.getLocationConfirmedTime()

        // If the confirmation was 15 days ago, 15 days is greater than 14 and the checks run. At
        // exactly 14 days the test fails and the method returns false.
        val calculateElapsedDays = Duration.between(lastLocationConfirmed, Instant.now())

        // only continue once the last confirmation is more than 14 days old
        if (calculateElapsedDays > Duration.of(14, ChronoUnit.DAYS)) {

            val locationNameFlow = locationRepository.observeSettings()

            val locationName = locationNameFlow.first()

            // stop when the name is empty
            if (locationName.isEmpty()) {
                return false
            }

            val isManual = locationStore.isManualLocationEnabled()

            if (!isManual) {
                return false
            }

            val permitted = settingsRepository.settingsFlow.first()

            if (!permitted) {
                return false
            }

            val askForLocation = locationStore.shouldAskForLocationConfirmation()

            if (askForLocation) {
                return true
            }
        }

        return false
    }

}
