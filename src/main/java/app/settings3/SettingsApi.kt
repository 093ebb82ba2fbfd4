package app.settings3

import com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenResponse
import com.melvanex.quran.data.datasource.model.settings.UpdateSettingsBody
import xf.p_2
import xf.a_2

interface SettingsApi {

    @p_2("users/settings")
    suspend fun updateSettings(@a_2 settings: UpdateSettingsBody): UpdateNotificationTokenResponse

}
