/*
 * Checks prayer alarm scheduling under Robolectric by reading what rescheduleAlarms() leaves in
 * the shadow AlarmManager, grouping the recorded alarms by the receiver class that each pending
 * intent targets. The scheduler is taken from the app's object graph and given a fixed location
 * and the notifications switch. Prayer settings are written beforehand through
 * PrayerTimesRepository, and the calculation and juristic methods through DorneLix preferences, so
 * every setting must be stored before rescheduleAlarms() runs. The last test calls both receivers
 * directly and reads the posted notifications by channel; the database is closed after each test.
 */
package app.analytics

import analytics.PrayerNotificationManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.database.openAppDatabase
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver
import com.melvanex.quran.presentation.broadcastreceiver.PrayerReminderNotificationReceiver
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class PrayerAlarmSchedulerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The cast holds only while Robolectric's application class is App; the repository and
     * preferences that the tests write come from the same component the scheduler is taken from.
     */
    private val component = (context as App).component
    /**
     * Opened here so that close() has it to close after each test.
     */
    private val database: QuranDatabase = openAppDatabase(context)
    private val preferences = component.prayerPreferencesProvider.get() as DorneLix
    private val prayerTimesRepository = component.prayerRepositoryProvider.get() as PrayerTimesRepository
    /**
     * scheduler() hands this same instance to the scheduler, so shadowOf(alarmManager) records
     * every alarm it sets.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @After
    fun close() {
        database.close()
    }

    // As LocationTimezoneUpdater.scheduleAlarm hands the scheduler its location and switch
    private fun scheduler(enabled: Boolean = true) = (component.locationClientProvider.get() as PrayerAlarmScheduler).apply {
        // Prayer times are computed for this point; the assertions compare runs with each other or
        // with the current clock, never with fixed clock times.
        prayerLocation.latitude = 21.42
        prayerLocation.longitude = 39.83
        prayerNotificationsEnabled = enabled
        // Points the scheduler at the AlarmManager that scheduled() inspects.
        alarmManager = this@PrayerAlarmSchedulerTest.alarmManager
    }

    /**
     * Pairs each recorded alarm with the Intent inside its PendingIntent and keeps those whose
     * explicit component is the receiver's class; an intent with no component gives null and is
     * dropped.
     */
    private fun scheduled(receiver: Class<*>) = shadowOf(alarmManager).scheduledAlarms
        .map { it to shadowOf(it.operation).savedIntent }
        .filter { it.second.component?.className == receiver.name }

    @Test
    fun eachEnabledPrayerGetsItsAlarmAndItsReminder() = runBlocking {
        // Exact alarms are allowed before scheduling.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        prayerTimesRepository.savePrayerTime(4, false, 0, 0, false)   // Asr's notification off
        prayerTimesRepository.savePrayerTime(3, true, 0, 15, false)   // Dhuhr with a reminder 15 minutes ahead
        scheduler().rescheduleAlarms()

        val alarms = scheduled(NotificationReceiver::class.java)
        // Asr is absent because its notification was switched off; the names come from the
        // ARG_PRAYER_NAME extra that each alarm's intent carries.
        assertEquals(setOf("Fajr", "Dhuhr", "Maghrib", "Isha"), alarms.map { it.second.getStringExtra("ARG_PRAYER_NAME") }.toSet())
        val dhuhr = alarms.first { it.second.getStringExtra("ARG_PRAYER_NAME") == "Dhuhr" }.first
        assertTrue(dhuhr.triggerAtTime > System.currentTimeMillis())
        val reminderTime = dhuhr.triggerAtTime - Duration.ofMinutes(15).toMillis()
        // A reminder is expected only while 15 minutes before Dhuhr is still ahead: with Dhuhr at
        // 12:20 and the clock at 12:10 the reminder time, 12:05, has passed and none is looked
        // for.
        if (reminderTime > System.currentTimeMillis()) {
            // single() holds because Dhuhr is the only prayer stored with a reminder offset.
            val reminder = scheduled(PrayerReminderNotificationReceiver::class.java).single().first
            assertEquals(reminderTime, reminder.triggerAtTime)
        }
    }

    @Test
    fun prayerNotificationsSwitchedOffScheduleNothing() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        scheduler(enabled = false).rescheduleAlarms()
        // The whole shadow list is checked, not one receiver's, so no reminder may be scheduled
        // either.
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }

    @Test
    fun theStoredMethodsChangeTheScheduledTimes() = runBlocking {
        // Each call takes the scheduler afresh, reschedules with the stored methods and reads
        // today's alarm times; the assertions read index 0 as Fajr, 2 as noon and 3 as Asr.
        suspend fun today(): List<Long> = scheduler().run {
            rescheduleAlarms()
            upcomingAlarmStateFlow.value!!.todayPrayers.map { it.alarmTime }
        }
        val mwlShafii = today()
        // edit suspends until the values are stored, so the second today() computes with the new
        // methods.
        preferences.settings.edit {
            it[DorneLix.calculationMethodKey] = 5   // PrayerUtils.calculationMethods[5]: Egypt
            it[DorneLix.juristicMethodKey] = 1      // Hanafi
        }
        val egyptHanafi = today()
        assertTrue(egyptHanafi[0] < mwlShafii[0])   // Egypt's Fajr at 19.5 degrees comes earlier than ISNA's at 15
        assertTrue(egyptHanafi[3] > mwlShafii[3])   // the Hanafi Asr later
        // Dividing by 60 000 compares whole minutes, so noon may differ by seconds between the two
        // methods.
        assertEquals(mwlShafii[2] / 60_000, egyptHanafi[2] / 60_000)  // noon is noon
    }

    @Test
    fun theAlarmsPostThePrayerNotificationAndTheReminder() {
        // The receivers inject themselves through the object graph
        NotificationReceiver().onReceive(context, Intent(context, NotificationReceiver::class.java)
            .putExtra("ARG_PRAYER_NAME", "Maghrib")
            .putExtra("ARG_PRAYER_NOTIFICATION_TYPE", 0)
            .putExtra("ARG_NEXT_PRAYER_NAME", "Isha")
            .putExtra("ARG_NEXT_PRAYER_TIME", "19:45"))
        // A reminder time of 0L is enough here, since only the reminder's title is checked.
        PrayerReminderNotificationReceiver().onReceive(context, Intent(context, PrayerReminderNotificationReceiver::class.java)
            .putExtra("ARG_REMINDER_PRAYER_NAME", "Isha")
            .putExtra("ARG_REMINDER_PRAYER_TIME", 0L))

        // Keyed by channel ID, so two notifications on one channel would collapse into a single
        // entry; the size of 2 therefore also shows that they went to different channels.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .associateBy { it.channelId }
        assertEquals(2, notifications.size)
        val prayer = shadowOf(notifications.getValue(PrayerNotificationManager.PRAYER_CHANNEL_ID))
        assertEquals("It is time for Maghrib", prayer.contentTitle)
        assertEquals("Next: Isha at 19:45", prayer.contentText)
        assertEquals("Isha is near", shadowOf(notifications.getValue(PrayerNotificationManager.REMINDER_CHANNEL_ID)).contentTitle)
    }
}
