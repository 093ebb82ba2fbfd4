package com.melvanex.quran.presentation.screens.prayernotifications.prayersetting

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.PrayerAlarmScheduler
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.dornelix.DorneLixViewModel
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import app.settings2.LocationStore
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.broadcastreceiver.NotificationReceiver
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import result.Success

@RunWith(RobolectricTestRunner::class)
class DorneLixFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val prayerTimesRepository = PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun close() {
        database.close()
    }

    // Dhuhr's setting opened from MainActivity, its view model made from the project's own classes
    private fun openDhuhr(): DorneLixFragment {
        val factory = viewModelFactory { initializer { DorneLixViewModel(prayerTimesRepository) } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is DorneLixFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.dorneLixFragment, bundleOf("prayer_id" to 3, "prayer_name" to "Dhuhr"))
        val fragment = idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DorneLixFragment>().singleOrNull() }
        idleUntil { fragment.binding().prayerNameText.text.toString().takeIf { it.isNotEmpty() } }
        return fragment
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    private fun dhuhr() = runBlocking { (prayerTimesRepository.fetchPrayerTimesForDay(3) as Success).data }

    // Leaves the screen by its back button: the setting is written when the screen stops
    private fun leave(fragment: DorneLixFragment) {
        fragment.binding().currentLocationButton.performClick()
        idleUntil { fragment.takeIf { activity.navController.currentDestination?.id != R.id.dorneLixFragment && !it.isResumed } }
    }

    @Test
    fun aPrayerSwitchedOffIsStoredAndGetsNoAlarm() {
        val fragment = openDhuhr()
        assertEquals("Dhuhr", fragment.binding().prayerNameText.text.toString())
        // the row's notification is on, of type 0: the option after "off"
        assertEquals(1, fragment.getButtons().indexOfFirst { it.backgroundTintList?.defaultColor == context.getColor(R.color.prayer_setting_selected) })

        fragment.binding().amanBtn.performClick()   // off
        leave(fragment)
        idleUntil { dhuhr().takeIf { !it.isEnabled } }

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        runBlocking {
            PrayerAlarmScheduler(
                context,
                LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context)),
                prayerTimesRepository
            ).apply {
                prayerLocation.latitude = 21.42
                prayerLocation.longitude = 39.83
                prayerNotificationsEnabled = true
                this.alarmManager = alarmManager
            }.rescheduleAlarms()
        }
        val prayers = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == NotificationReceiver::class.java.name }
            .map { it.getStringExtra("ARG_PRAYER_NAME") }
        assertEquals(setOf("Fajr", "Maghrib", "Isha", "Asr"), prayers.toSet())
    }

    @Test
    fun theReminderStartsAtFiveMinutesAndIsCountedUpAndStored() {
        val fragment = openDhuhr()
        val binding = fragment.binding()
        assertFalse(binding.allPrayerTimesBtn.isChecked)

        binding.allPrayerTimesBtn.performClick()
        idleUntil { binding.countText.text.toString().takeIf { it == "5 minutes before" } }
        binding.daysBackText.performClick()
        binding.daysBackText.performClick()
        binding.daysForwardText.performClick()
        idleUntil { binding.countText.text.toString().takeIf { it == "6 minutes before" } }

        leave(fragment)
        assertEquals(6, idleUntil { dhuhr().timeAdjust.takeIf { it != 0 } })
        assertEquals(true, dhuhr().isEnabled)
    }
}
