/*
 * Handles a settings command by filling each missing field from stored preferences and adding the
 * device id and timezone. It then sends one UpdateSettingsBody to the settings repository and
 * returns that call's result.
 */
package app.settings.flow

import app.events.Command
import app.events.CommandHandler
import app.repository.DeviceRepository
import app.repository.QuranSettingsRepository
import app.repository.SettingsRepository
import com.melvanex.quran.data.datasource.model.settings.UpdateSettingsBody
import java.util.TimeZone
import kotlinx.coroutines.flow.first

class UpdateSettingsUseCase(
    private val settingsRepository: SettingsRepository,
    private val deviceRepository: DeviceRepository,
    private val quranSettingRepository: QuranSettingsRepository
) : CommandHandler {
    override suspend fun handle(command: Command): Any? {
        // The unchecked cast throws ClassCastException if any command other than SettingsParams is
        // dispatched here.
        return updateSettings(command as SettingsParams)
    }

    suspend fun updateSettings(params: SettingsParams): Any? {
        // first() takes the current stored flag, suspending until the flow emits.
        val isVerseOfTheDayEnabled = params.isVerseOfTheDayEnabled
            ?: settingsRepository.verseOfTheDayFlow.first()
        val deviceId = deviceRepository.devicePreferences.getDeviceId()
        val timezone = TimeZone.getDefault().id
        // Falls back from the given locale to the saved translation's code, and then to "en" if no
        // translation is saved.
        val language =
            params.locale ?: quranSettingRepository.translationFlow.first()?.code ?: "en"
        return settingsRepository.updateSettings(
            UpdateSettingsBody(
                isVerseOfTheDayEnabled,
                deviceId,
                timezone,
                language
            )
        )
    }

}
