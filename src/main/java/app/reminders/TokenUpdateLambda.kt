package app.reminders

import app.notification.token.NotificationTokenParams
import app.settings.flow.SettingsParams
import com.melvanex.quran.presentation.MessagingService

internal class TokenUpdateLambda(val service: MessagingService, val token: String?) {
    suspend operator fun invoke(): Any {
        service.updateNotificationTokenUseCase.refresh(NotificationTokenParams(token))
        service.updateRemoteSettingsUseCase.refresh(SettingsParams())
        service.onTokenUpdated(token)
        return Unit
    }
}
