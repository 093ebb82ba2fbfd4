/*
 * Sends a token through UpdateNotificationTokenUseCase with the app's own repositories. It then
 * checks the JSON body that reached users/fcm, reading it from the request file that the
 * ApiStandIn server writes into its folder. The second test calls the repository directly against
 * a port where nothing listens. tearDown stops the server process and clears the setting, as the
 * other network tests do.
 */
package app.notification.token

import android.content.Context
import app.network.ApiStandIn
import app.network.ServerSetting
import app.repository.DeviceRepository
import app.repository.NotificationTokenRepository
import app.repository.QuranSettingsRepository
import com.google.gson.JsonParser
import com.melvanex.quran.presentation.App
import java.nio.file.Files
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Failure
import task.DefaultTask

// The messaging token sent to the backend (users/fcm) through the stand-in server.
@RunWith(RobolectricTestRunner::class)
class UpdateNotificationTokenUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    /**
     * The token repository comes from the object graph, and the cast fixes its type.
     */
    private fun repository() = component.audioScopeSingleton.get() as NotificationTokenRepository

    @Test
    fun sendsTheTokenWithTheDeviceTimezoneAndLanguage() = runBlocking {
        server = ApiStandIn(mapOf("api/v1/users/fcm" to """{"success":true}"""))
        val device = component.settingsRepositoryProvider.get() as DeviceRepository
        UpdateNotificationTokenUseCase(repository(), device,
            component.notificationPreferencesProvider.get() as QuranSettingsRepository).handle(NotificationTokenParams("token-1"))

        // The server writes the body it received as the path plus .request.json, next to the
        // answer file.
        val sent = JsonParser.parseString(Files.readString(server!!.folder.resolve("api/v1/users/fcm.request.json"))).asJsonObject
        assertEquals("token-1", sent["fcm_token"].asString)
        // device_id must equal the id held by the device preferences, and timezone the JVM
        // default. Language and platform are checked as fixed strings.
        assertEquals(device.devicePreferences.getDeviceId(), sent["device_id"].asString)
        assertEquals(TimeZone.getDefault().id, sent["timezone"].asString)
        assertEquals("en", sent["language"].asString)
        assertEquals("android", sent["platform"].asString)
    }

    @Test
    fun withNoServerTheTokenIsAConnectionFailure() = runBlocking {
        ApiStandIn.pointAtNothing()
        // The body is built by hand, which skips the use case and its device lookups. The failure
        // maps to DefaultTask.DEFAULT, as in ApiClientFactoryTest.
        val body = com.melvanex.quran.data.datasource.model.notification.UpdateNotificationTokenBody(
            fcmToken = "t", deviceId = "d", timezone = "UTC", language = "en")
        assertEquals(DefaultTask.DEFAULT, (repository().updateNotificationToken(body) as Failure).error)
    }
}
