package com.melvanex.quran.presentation.screens.prayernotifications

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.work.testing.WorkManagerTestInitHelper
import app.alarm.PrayerNotificationsViewModel
import com.melvanex.quran.presentation.screens.prayernotifications.location.LocationFragment
import location.LocationViewModel
import app.analytics.LocationTimezoneUpdater
import app.analytics.PrayerAlarmScheduler
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.LocationCheckUseCase
import app.prayer.times.LocationScheduleUseCase
import app.prayer.times.ShouldPromptUseCase
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.repository.TimeZoneFetcher
import app.settings2.DataStoreHolder
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import app.support.AppContextHolder
import app.support.ContextHolder
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val dorneLix = DorneLix(context, dispatchers)
    private val prayerTimesRepository = PrayerTimesRepository(dorneLix, DatabaseWrapper(database))
    private val store = LocationStore(context, dispatchers)
    private val locationRepository = LocationRepository(store, context, FusedLocationProviderClient(context))
    private val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository)
    private val settingsRepository = SettingsRepository(
        DataStoreHolder(context, dispatchers), scheduler,
        SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
    )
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

    @After
    fun close() {
        database.close()
    }

    // The view model as the object graph joins it, from the project's own classes
    private fun viewModel() = PrayerNotificationsViewModel(
        context, prayerTimesRepository, locationRepository, settingsRepository,
        LocationScheduleUseCase(locationRepository, settingsRepository, AppContextHolder(context), ContextHolder(context)),
        CalculatePrayerTimesUseCase(
            context, locationRepository,
            LocationTimezoneUpdater(context, locationRepository, TimeZoneFetcher(), scheduler, settingsRepository, dispatchers), scheduler
        ),
        LocationCheckUseCase(locationRepository, settingsRepository),
        ShouldPromptUseCase(locationRepository, settingsRepository),
    )

    // The screen opened from MainActivity
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun openScreen(): PrayerNotificationsFragment {
        val factory = viewModelFactory { initializer { viewModel() } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is PrayerNotificationsFragment) f.viewModelFactory = factory
                if (f is LocationFragment) f.viewModelFactory = viewModelFactory { initializer { LocationViewModel(locationRepository, settingsRepository) } }
            }
        }, true)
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
    fun theTimesAreShownInTheChosenFormatAndTheSwitchOffCancelsTheAlarms() {
        val fragment = openScreen()
        val twelveHours = idleUntil { fajrTime(fragment).takeIf { it.endsWith("AM") } }
        assertTrue(fragment.binding.enableNotificationSwitch.isChecked)
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isNotEmpty())

        // the 24-hour format switched on: stored, and the times shown again in it
        fragment.binding.prayerTimeFormatSwitch.performClick()
        val twentyFour = idleUntil { fajrTime(fragment).takeIf { Regex("\\d{2}:\\d{2}").matches(it) } }
        assertEquals(twelveHours.substringBefore(":").toInt(), twentyFour.substringBefore(":").toInt())
        assertTrue(runBlocking { dorneLix.loadUse24HourFormat() })

        // the notifications switched off: the setting stored, no alarm left, the prayers' rows greyed
        fragment.binding.enableNotificationSwitch.performClick()
        idleUntil { fragment.binding.tvFajr.takeIf { !it.isEnabled } }
        assertFalse(runBlocking { settingsRepository.settingsFlow.first() })
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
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
