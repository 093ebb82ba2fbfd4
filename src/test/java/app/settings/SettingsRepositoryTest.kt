package app.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.prayer.PrayerUtils
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver
import org.robolectric.Shadows.shadowOf
import app.database.openAppDatabase
import app.network.ApiStandIn
import app.network.ServerSetting
import app.settings.flow.LocationRequest
import app.settings.flow.SettingsParams
import app.settings.flow.SyncSettingsUseCase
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
    private val database = openAppDatabase(context)
    private val graph by lazy { SettingsGraph(context, database) }
    private var server: ApiStandIn? = null

    @After
    fun close() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
        database.close()
    }

    @Test
    fun switchingNotificationsOffStoresItAndCancelsThePrayerAlarms() = runBlocking {
        // Dhuhr's alarm, as the scheduler sets it
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        graph.scheduler.alarmManager = alarms
        val dhuhr = PendingIntent.getBroadcast(
            context, 3, Intent(context, NotificationReceiver::class.java),
            PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, dhuhr)
        assertTrue(graph.settingsRepository.settingsFlow.first())

        graph.settingsRepository.setNotificationsEnabled(false)
        assertFalse(graph.settingsRepository.settingsFlow.first())
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
    }

    @Test
    fun theVerseOfTheDaysSwitchIsStoredAndSentWithTheSettings() = runBlocking {
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        SyncSettingsUseCase(graph.settingsRepository, graph.updateSettingsUseCase)
            .updateRemoteSettings(LocationRequest(false))
        assertFalse(graph.settingsRepository.verseOfTheDayFlow.first())
        val sent = graph.updateSettingsUseCase.updateSettings(SettingsParams())
        assertTrue(sent is Success<*>)
    }

    @Test
    fun settingsThatTheServerDoesntTakeAreAFailure() = runBlocking {
        ApiStandIn.pointAtNothing()
        assertTrue(graph.updateSettingsUseCase.updateSettings(SettingsParams(true, "de")) is Failure)
    }
}
