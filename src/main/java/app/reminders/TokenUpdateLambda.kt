/*
 * Handles a new messaging token in order: it sends the token to the token use case, pushes default
 * settings, then notifies the service. Each step waits for the previous one to finish.
 */
package app.reminders

import app.notification.token.NotificationTokenParams
import app.settings.flow.SettingsParams
import com.melvanex.quran.presentation.MessagingService

internal class TokenUpdateLambda(val service: MessagingService, val token: String) {
    suspend operator fun invoke(): Any {
        service.updateNotificationTokenUseCase.updateToken(NotificationTokenParams(token))
        service.updateRemoteSettingsUseCase.updateSettings(SettingsParams())
        service.onTokenUpdated(token)
        return Unit
    }
}
