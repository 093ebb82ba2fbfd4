/*
 * Decides whether to prompt about location inaccuracy by taking one snapshot each of the
 * permission flow and the settings flow, then asking the location store. A Failure or a false
 * value at either step yields false.
 */
package app.prayer.times

import app.events.Command
import app.events.CommandHandler
import app.repository.LocationRepository
import app.repository.SettingsRepository
import app.settings2.LocationStore
import kotlinx.coroutines.flow.first
import result.Failure
import result.Success

class LocationCheckUseCase(
    private val locationRepository: LocationRepository,
    private val settingsRepository: SettingsRepository,
) : CommandHandler {

    /**
     * The command's content is ignored, so every command runs the same check.
     */
    override suspend fun handle(command: Command): Boolean = refreshLocationIfNeeded()

    // Asks only when location access is granted and the setting is enabled.
    private suspend fun refreshLocationIfNeeded() =
        locationRepository.observeLocations().first().let {
            when (it) {
                is Success -> it.data.takeIf { it }?.let {
                    // The settings flow is read only after permission comes back true, so a denied
                    // permission never collects it.
                    settingsRepository.settingsFlow.first().takeIf { it }?.let {
                        (locationRepository.locationPreferences as LocationStore)
                            .shouldAskForLocationInaccuracy()
                    }
                } ?: false
                is Failure -> false
            }
        }
}
