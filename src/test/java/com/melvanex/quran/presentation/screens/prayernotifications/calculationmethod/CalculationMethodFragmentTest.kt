package com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.PrayerAlarmScheduler
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import app.settings2.LocationStore
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prayernotifications.ui.CalculationMethodViewModel

@RunWith(RobolectricTestRunner::class)
class CalculationMethodFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val dorneLix = DorneLix(context, dispatchers)
    private val prayerTimesRepository = PrayerTimesRepository(dorneLix, DatabaseWrapper(database))
    private val locationRepository = LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context))

    @After
    fun close() {
        database.close()
    }

    // The screen opened from MainActivity, its view model made from the project's own classes
    private fun openScreen(): CalculationMethodFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val factory = viewModelFactory { initializer { CalculationMethodViewModel(prayerTimesRepository, dorneLix) } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is CalculationMethodFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.calculationMethodFragment)
        return idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<CalculationMethodFragment>().singleOrNull() }
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    // Today's Fajr (minutes of the day) as the scheduler calculates it in Berlin
    private fun todaysFajr(): Int = runBlocking {
        val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository).apply {
            prayerLocation.latitude = 52.52
            prayerLocation.longitude = 13.40
        }
        scheduler.rescheduleAlarms()
        val fajr = scheduler.upcomingAlarmStateFlow.first()!!.todayPrayers.first { it.prayerIndex == R.string.fajr }.alarmTime
        java.time.Instant.ofEpochMilli(fajr).atZone(java.time.ZoneId.systemDefault()).let { it.hour * 60 + it.minute }
    }

    @Test
    fun theMethodTappedIsStoredMarkedAndChangesFajr() {
        val isnaFajr = todaysFajr()
        val fragment = openScreen()
        idleUntil { fragment.getOptionViews().first().takeIf { it.isSelected } }   // ISNA until one is chosen

        fragment.getOptionViews()[3].performClick()   // MWL: Fajr at the sun 18° below the horizon, ISNA's at 15°
        idleUntil { fragment.getOptionViews()[3].takeIf { it.isSelected } }

        assertEquals(3, runBlocking { dorneLix.loadCalculationMethod() })
        assertEquals(listOf(false, false, false, true, false, false, false), fragment.getOptionViews().map { it.isSelected })
        assertTrue(isnaFajr - todaysFajr() > 10)
    }
}
