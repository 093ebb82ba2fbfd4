/*
 * Checks that notifications switched off while a scheduling run is still in progress leave no
 * alarm once that run finishes. Room's disk work goes through an ArchTaskExecutor delegate that
 * queues runnables while holding is set. This lets the test pause the run after it has read the
 * switch, turn the notifications off, then release the queued queries. The parts under test are
 * taken from App's object graph and cast to the types the test calls.
 */
package app.analytics

import android.app.AlarmManager
import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.presentation.App
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
class NotificationsSwitchOffTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val updater = component.playerDataManagerProvider.get() as LocationTimezoneUpdater
    private val scheduler = component.locationClientProvider.get() as PrayerAlarmScheduler
    private val settingsRepository = component.prayerWidgetProvider.get() as SettingsRepository
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    // The database's work (Room's queries run on ArchTaskExecutor's disk executor) held back until released
    private val held = LinkedBlockingQueue<Runnable>()
    /**
     * Read on the disk executor's thread in executeOnDiskIO and written on the test thread.
     */
    @Volatile private var holding = false

    private fun holdTheDatabase() {
        val running = DefaultTaskExecutor()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = if (holding) held.put(runnable) else running.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = running.postToMainThread(runnable)
            override fun isMainThread() = running.isMainThread
        })
        // Set only after the delegate is installed; from here on, disk work waits in held.
        holding = true
    }

    private fun releaseTheDatabase() {
        holding = false
        // holding is cleared first, so the runnables handed back run on the real executor instead
        // of being queued again; poll returns null once the queue is empty, which ends the
        // sequence.
        generateSequence { held.poll() }.forEach { ArchTaskExecutor.getInstance().executeOnDiskIO(it) }
    }

    @After
    fun restore() {
        // Anything still held is run before the default delegate comes back, so no queued query is
        // lost.
        releaseTheDatabase()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @Test
    fun notificationsSwitchedOffWhileTheStartUpSchedulingRunsLeaveNoAlarm() = runBlocking {
        // The shadow reports exact alarms as allowed, so the scheduling can set them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        updater.onTimezoneReady(LatLng(21.42, 39.83), "Asia/Riyadh")
        updater.locationState.latLng = LatLng(21.42, 39.83)
        // Untouched, the scheduling sets the enabled prayers' alarms
        updater.scheduleAlarm()
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isNotEmpty())
        // The first run has stored seven prayer rows.
        assertEquals(7, (component.prayerRepositoryProvider.get() as PrayerTimesRepository).getPrayerTimes().size)

        // Scheduled again (as the home tab's start-up does): it reads the switch, on, then waits for the prayers' rows
        holdTheDatabase()
        scheduler.prayerNotificationsEnabled = false
        val scheduling = launch(Dispatchers.Default) { updater.scheduleAlarm() }
        // The flag is cleared above, and the run sets it again once it has read the switch as on;
        // the test spins in 10 ms steps until then.
        while (!scheduler.prayerNotificationsEnabled) Thread.sleep(10)

        // meanwhile the notifications are switched off
        settingsRepository.setNotificationsEnabled(false)
        // Switching off clears the alarms at once, while the run is still held.
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())

        releaseTheDatabase()
        scheduling.join()
        // After its queries are released the run finishes, and it must not bring the alarms back.
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }
}
