package app.prayer.times

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.LocationRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.first

/**
 * A use case for determining if the user should be prompted.
 * This class is a handler for the [LoadCommand], which is used to trigger the prompt logic.
 * The prompt is shown only when a location has been set and this is the first run.
 */
class ShouldPromptUseCase(
    private val locationRepository: LocationRepository,
    private val settingsRepository: SettingsRepository
) : CommandHandler {
    override suspend fun handle(command: Command): Boolean {
        // Throws ClassCastException for any command other than LoadCommand.
        command as LoadCommand
        return shouldPrompt()
    }

    /**
     * Determines if the user should be prompted.
     *
     * @return `true` if a location has been set and this is the first run, `false` otherwise.
     */
    suspend fun shouldPrompt(): Boolean {
        // first() takes only the current values and does not wait for later updates.
        val settings = locationRepository.observeSettings().first()
        val firstRun = settingsRepository.settingsFlow.first()
        // Both must hold: saved location settings exist and the first-run flag is still true.
        return settings.isNotEmpty() && firstRun
    }
}
