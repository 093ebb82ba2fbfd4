/*
 * Drives the prayer-setting screen for one prayer through the app's real object graph under
 * Robolectric, then reads back what the prayer-times repository stored. Each test opens the screen
 * with openDhuhr and changes it through binding clicks. It then leaves with leave so the setting
 * is written, and polls dhuhr() until the stored day shows the change. The first test also builds
 * a PrayerAlarmScheduler over the same repositories and checks which NotificationReceiver alarms
 * ShadowAlarmManager holds. The stored value is only checked after leave, because the write
 * happens when the screen stops.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.prayersetting

import android.app.AlarmManager
import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.analytics.PrayerAlarmScheduler
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import result.Success

@RunWith(RobolectricTestRunner::class)
class DorneLixFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    /**
     * The same repository instance the screen writes to, so dhuhr() sees what the screen saved.
     */
    private val prayerTimesRepository = component.prayerRepositoryProvider.get() as PrayerTimesRepository

    // Dhuhr's setting opened from MainActivity
    private fun openDhuhr(): DorneLixFragment {
        // openScreen navigates to the destination with these arguments; awaitValue then polls
        // until the name text is non-empty, so callers can read the bound views straight away.
        val fragment = openScreen<DorneLixFragment>(R.id.dorneLixFragment, bundleOf("prayer_id" to 3, "prayer_name" to "Dhuhr"))
        awaitValue { fragment.binding().prayerNameText.text.toString().takeIf { it.isNotEmpty() } }
        return fragment
    }

    /**
     * Blocks on the repository call and casts the result to Success; any other result makes the
     * cast throw and fails the test.
     */
    private fun dhuhr() = runBlocking { (prayerTimesRepository.fetchPrayerTimesForDay(3) as Success).data }

    // Leaves the screen by its back button: the setting is written when the screen stops
    private fun leave(fragment: DorneLixFragment) {
        // Looked up before the click, while the fragment is still attached to its nav host.
        val navController = NavHostFragment.findNavController(fragment)
        fragment.binding().currentLocationButton.performClick()
        // Waits for both conditions: the destination has changed and the fragment is no longer
        // resumed, so its stop-time write has been started.
        awaitValue { fragment.takeIf { navController.currentDestination?.id != R.id.dorneLixFragment && !it.isResumed } }
    }

    @Test
    fun aPrayerSwitchedOffIsStoredAndGetsNoAlarm() {
        val fragment = openDhuhr()
        assertEquals("Dhuhr", fragment.binding().prayerNameText.text.toString())
        // the row's notification is on, of type 0: the option after "off"
        assertEquals(1, fragment.getButtons().indexOfFirst { it.backgroundTintList?.defaultColor == context.getColor(R.color.prayer_setting_selected) })

        fragment.binding().amanBtn.performClick()   // off
        leave(fragment)
        // Polled, because the write runs asynchronously to the navigation.
        awaitValue { dhuhr().takeIf { !it.isEnabled } }

        // Makes canScheduleExactAlarms report true on the shadow, so the scheduler can take its
        // exact-alarm path.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        runBlocking {
            // Location, master switch and the shadowed AlarmManager are set before
            // rescheduleAlarms, so the alarms land in the manager the test reads.
            PrayerAlarmScheduler(context, component.locationRepositoryProvider.get() as LocationRepository, prayerTimesRepository).apply {
                prayerLocation.latitude = 21.42
                prayerLocation.longitude = 39.83
                prayerNotificationsEnabled = true
                this.alarmManager = alarmManager
            }.rescheduleAlarms()
        }
        // Each scheduled alarm's PendingIntent is unwrapped to its saved Intent; only intents
        // aimed at NotificationReceiver count, keyed by their prayer-name extra.
        val prayers = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == NotificationReceiver::class.java.name }
            .map { it.getStringExtra("ARG_PRAYER_NAME") }
        // Compared as sets, so order and duplicates don't matter; what matters is that Dhuhr is
        // absent.
        assertEquals(setOf("Fajr", "Maghrib", "Isha", "Asr"), prayers.toSet())
    }

    @Test
    fun theReminderStartsAtFiveMinutesAndIsCountedUpAndStored() {
        val fragment = openDhuhr()
        val binding = fragment.binding()
        assertFalse(binding.allPrayerTimesBtn.isChecked)

        binding.allPrayerTimesBtn.performClick()
        // Turning the reminder on sets the counter's starting text, which is awaited before any
        // step.
        awaitValue { binding.countText.text.toString().takeIf { it == "5 minutes before" } }
        // These three clicks must leave the text at "6 minutes before"; that count is the value
        // timeAdjust is expected to store.
        binding.daysBackText.performClick()
        binding.daysBackText.performClick()
        binding.daysForwardText.performClick()
        awaitValue { binding.countText.text.toString().takeIf { it == "6 minutes before" } }

        leave(fragment)
        // Polled until non-zero, because 0 is its value before the write arrives.
        assertEquals(6, awaitValue { dhuhr().timeAdjust.takeIf { it != 0 } })
        assertEquals(true, dhuhr().isEnabled)
    }
}
