/*
 * A Retrofit interface with one call that sends the settings body with PUT to users/settings. The
 * path is relative to the base URL set in SettingsApiHolder, and the reply is parsed as
 * UpdateNotificationTokenResponse.
 */
package app.settings3

import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import com.melvanex.quran.data.datasource.model.settings.UpdateSettingsBody
import retrofit2.http.PUT
import retrofit2.http.Body

interface SettingsApi {

    @PUT("users/settings")
    suspend fun updateSettings(@Body settings: UpdateSettingsBody): UpdateNotificationTokenResponse

}
