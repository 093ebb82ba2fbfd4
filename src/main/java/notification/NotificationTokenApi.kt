package notification

import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenBody
import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import xf.a_2
import xf.o_2

interface NotificationTokenApi {
    @o_2("users/fcm")
    suspend fun updateToken(
        @a_2 body: UpdateNotificationTokenBody,
    ): UpdateNotificationTokenResponse
}
