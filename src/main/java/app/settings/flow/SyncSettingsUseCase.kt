/*
 * Handles a command by casting it to LocationRequest. It stores the request's verse-of-the-day
 * flag locally, then sends the same flag to the remote update use case.
 */
package app.settings.flow

import app.events.Command
import app.events.CommandHandler
import app.repository.SettingsRepository

class SyncSettingsUseCase(
    private val settingsRepository: SettingsRepository,
    private val updateRemoteSettingsUseCase: UpdateSettingsUseCase
) : CommandHandler {
    override suspend fun handle(command: Command) {
        // Any other Command type makes this cast throw ClassCastException.
        updateRemoteSettings(command as LocationRequest)
    }

    suspend fun updateRemoteSettings(params: LocationRequest) {
        val isEnabled = params.isVerseOfTheDayEnabled
        settingsRepository.setVerseOfTheDayEnabled(isEnabled)
        updateRemoteSettingsUseCase.updateSettings(SettingsParams(params.isVerseOfTheDayEnabled))
    }
}
