/*
 * Sends the token from a NotificationTokenParams command to the notification repository, together
 * with the device id, the default time zone id and a language code. handle accepts any Command and
 * passes it to updateToken, which reads the current translation and the device id before building
 * the request body.
 */
package app.notification.token

import app.events.Command
import app.events.CommandHandler
import app.repository.DeviceRepository
import app.repository.NotificationTokenRepository
import app.repository.QuranSettingsRepository
import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenBody
import java.util.TimeZone
import kotlinx.coroutines.flow.first

class UpdateNotificationTokenUseCase(
    private val notificationRepository: NotificationTokenRepository,
    private val deviceRepository: DeviceRepository,
    private val quranSettingsRepository: QuranSettingsRepository,
) : CommandHandler {
    override suspend fun handle(command: Command) {
        // Any other Command type fails this cast with ClassCastException.
        updateToken(command as NotificationTokenParams)
    }

    suspend fun updateToken(command: NotificationTokenParams) {
        val translation = quranSettingsRepository.translationFlow.first()
        // A null translation gives the language "en".
        val lang = translation?.code ?: "en"
        val deviceId = deviceRepository.devicePreferences.getDeviceId()
        val params = UpdateNotificationTokenBody(
            fcmToken = command.token,
            deviceId = deviceId,
            timezone = TimeZone.getDefault().id,
            language = lang
        )

        notificationRepository.updateNotificationToken(params)
    }

}
