/*
 * Carries the token that UpdateNotificationTokenUseCase sends as its fcmToken.
 */
package app.notification.token

import app.events.Command

data class NotificationTokenParams(
    val token: String
): Command {
    override fun toString(): String = "Params(token=$token)"
}
