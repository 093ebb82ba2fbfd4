package com.melvanex.quran.presentation.screens.prayernotifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.SettingsRepository
import app.settings2.DorneLix
import app.settings2.LocationStore
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrayerNotificationsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val dorneLix = component.prayerPreferencesProvider.get() as DorneLix
    private val store = component.locationPreferencesProvider.get() as LocationStore
    private val settingsRepository = component.prayerWidgetProvider.get() as SettingsRepository
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
    }

    // The screen opened from MainActivity, its view model from the graph
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun openScreen(): PrayerNotificationsFragment {
        activity.navController.navigate(R.id.prayerNotificationsFragment)
        return idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<PrayerNotificationsFragment>().singleOrNull() }
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    private fun fajrTime(fragment: PrayerNotificationsFragment) = fragment.view!!.findViewById<TextView>(R.id.tvFajrTime).text.toString()

    @Test
    fun theTimesAreShownInTheChosenFormatAndTheSwitchOffIsStored() {
        val fragment = openScreen()
        val twelveHours = idleUntil { fajrTime(fragment).takeIf { it.endsWith("AM") } }
        assertTrue(fragment.binding.enableNotificationSwitch.isChecked)
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isNotEmpty())

        // the 24-hour format switched on: stored, and the times shown again in it
        fragment.binding.prayerTimeFormatSwitch.performClick()
        val twentyFour = idleUntil { fajrTime(fragment).takeIf { Regex("\\d{2}:\\d{2}").matches(it) } }
        assertEquals(twelveHours.substringBefore(":").toInt(), twentyFour.substringBefore(":").toInt())
        assertTrue(runBlocking { dorneLix.loadUse24HourFormat() })

        // the notifications switched off: the setting stored, the prayers' rows greyed
        fragment.binding.enableNotificationSwitch.performClick()
        idleUntil { fragment.binding.tvFajr.takeIf { !it.isEnabled } }
        assertFalse(runBlocking { settingsRepository.settingsFlow.first() })
        assertFalse(fragment.binding.enableNotificationSwitch.isChecked)
    }

    @Test
    fun theDeviceLocationSwitchedOffLetsAPlaceBeChosen() {
        val fragment = openScreen()
        idleUntil { fragment.binding.autoLocateSwitch.takeIf { it.isChecked } }
        assertFalse(fragment.binding.autoLocateArrowImage.isClickable)

        fragment.binding.autoLocateSwitch.performClick()
        idleUntil { fragment.binding.autoLocateArrowImage.takeIf { it.isClickable } }
        assertFalse(fragment.binding.autoLocateSwitch.isChecked)
        // the place is the chosen one from now on
        idleUntil { runBlocking { store.isManualLocationEnabled() }.takeIf { it } }

        fragment.binding.autoLocateArrowImage.performClick()
        idleUntil { activity.navController.currentDestination!!.takeIf { it.id == R.id.locationFragment } }
    }
}
