/*
 * Wraps the notification API's token update in a Result2, so callers get a Success holding the
 * server's response or a Failure instead of a thrown exception.
 */
package app.repository

import app.error.ErrorFactory
import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenBody
import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import notification.NotificationApiProvider
import payment.logError
import result.Failure
import result.Result2
import result.Success

// Sends the device's messaging token to the backend (users/fcm).
class NotificationTokenRepository(private val notificationApiProvider: NotificationApiProvider) {

    suspend fun updateNotificationToken(body: UpdateNotificationTokenBody): Result2<UpdateNotificationTokenResponse> {
        return try {
            Success(notificationApiProvider.api.updateToken(body))
        } catch (e: Exception) {
            // The exception goes to logError before ErrorFactory turns it into the Failure that
            // the caller receives.
            logError(e)
            Failure(ErrorFactory.create(e))
        }
    }
}
