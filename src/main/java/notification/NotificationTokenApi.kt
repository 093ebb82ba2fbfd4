/*
 * Retrofit interface that posts a notification token body to users/fcm, relative to the client's
 * base URL, and returns the parsed response.
 */
package notification

import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenBody
import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationTokenApi {
    @POST("users/fcm")
    suspend fun updateToken(
        @Body body: UpdateNotificationTokenBody,
    ): UpdateNotificationTokenResponse
}
