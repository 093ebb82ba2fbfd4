/*
 * Tests the settings repository that the application's graph supplies, together with the settings
 * update use case. Switching notifications off is stored and cancels a scheduled prayer alarm. The
 * verse-of-the-day switch is stored by a remote sync and then sent. An update fails when
 * ApiStandIn points at nothing. close() stops the server and clears the ServerSetting system
 * property after each test.
 */
package app.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.analytics.PrayerAlarmScheduler
import app.prayer.PrayerUtils
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver
import org.robolectric.Shadows.shadowOf
import app.network.ApiStandIn
import app.di.Screens
import app.network.ServerSetting
import app.settings.flow.LocationRequest
import app.settings.flow.SettingsParams
import app.settings.flow.SyncSettingsUseCase
import app.repository.SettingsRepository
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Failure
import result.Success

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    // Taken once a test has set the server: the settings' API client reads the setting when it is made
    private val settingsRepository by lazy { component.prayerWidgetProvider.get() as SettingsRepository }
    /**
     * Built from the component by Screens; lazy for the same reason as the repository.
     */
    private val updateSettingsUseCase by lazy { Screens.updateSettingsUseCase(component) }
    private var server: ApiStandIn? = null

    @After
    fun close() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    @Test
    fun switchingNotificationsOffStoresItAndCancelsThePrayerAlarms() = runBlocking {
        // Dhuhr's alarm, as the scheduler sets it
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        (component.locationClientProvider.get() as PrayerAlarmScheduler).alarmManager = alarms
        // A PendingIntent matches for cancelling only when its request code and intent are equal,
        // so this one, with code 3 and an Intent for NotificationReceiver, is cancelled only
        // through an equal PendingIntent.
        val dhuhr = PendingIntent.getBroadcast(
            context, 3, Intent(context, NotificationReceiver::class.java),
            PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, dhuhr)
        // Notifications start out enabled.
        assertTrue(settingsRepository.settingsFlow.first())

        settingsRepository.setNotificationsEnabled(false)
        assertFalse(settingsRepository.settingsFlow.first())
        // After notifications are switched off, no alarm remains on the shadow AlarmManager.
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
    }

    @Test
    fun theVerseOfTheDaysSwitchIsStoredAndSentWithTheSettings() = runBlocking {
        // ApiStandIn answers the users' settings path with success; it starts before the lazy
        // repository and use case are first read on the next line.
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        SyncSettingsUseCase(settingsRepository, updateSettingsUseCase)
            .updateRemoteSettings(LocationRequest(false))
        // The sync with LocationRequest(false) leaves verse of the day stored as off.
        assertFalse(settingsRepository.verseOfTheDayFlow.first())
        val sent = updateSettingsUseCase.updateSettings(SettingsParams())
        assertTrue(sent is Success<*>)
    }

    @Test
    fun settingsThatTheServerDoesntTakeAreAFailure() = runBlocking {
        ApiStandIn.pointAtNothing()
        // The use case is first taken after the server is pointed at nothing, so its update comes
        // back as Failure rather than throwing.
        assertTrue(updateSettingsUseCase.updateSettings(SettingsParams(true, "de")) is Failure)
    }
}
