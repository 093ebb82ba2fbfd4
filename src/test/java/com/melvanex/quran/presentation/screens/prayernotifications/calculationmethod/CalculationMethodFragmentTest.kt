/*
 * Checks that tapping a method on CalculationMethodFragment stores its position through DorneLix,
 * marks only that option and moves Fajr earlier. Fajr is computed before and after the tap by a
 * fresh PrayerAlarmScheduler built on the graph's location and prayer-times repositories, so each
 * reading follows whichever method is stored at that moment.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod

import android.content.Context
import app.analytics.PrayerAlarmScheduler
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalculationMethodFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val dorneLix = component.prayerPreferencesProvider.get() as DorneLix
    private val prayerTimesRepository = component.prayerRepositoryProvider.get() as PrayerTimesRepository
    private val locationRepository = component.locationRepositoryProvider.get() as LocationRepository

    // Today's Fajr (minutes of the day) as a scheduler of the graph's repositories calculates it in Berlin
    private fun todaysFajr(): Int = runBlocking {
        // Each call builds a new scheduler placed at Berlin's coordinates.
        val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository).apply {
            prayerLocation.latitude = 52.52
            prayerLocation.longitude = 13.40
        }
        // Today's prayers appear in upcomingAlarmStateFlow only after this runs; the !! below
        // throws if its first value is still null.
        scheduler.rescheduleAlarms()
        val fajr = scheduler.upcomingAlarmStateFlow.first()!!.todayPrayers.first { it.prayerIndex == R.string.fajr }.alarmTime
        // Converted to minutes since midnight in the default zone, so 05:12 gives 5 * 60 + 12 =
        // 312.
        java.time.Instant.ofEpochMilli(fajr).atZone(java.time.ZoneId.systemDefault()).let { it.hour * 60 + it.minute }
    }

    @Test
    fun theMethodTappedIsStoredMarkedAndChangesFajr() {
        val isnaFajr = todaysFajr()
        val fragment = openScreen<CalculationMethodFragment>(R.id.calculationMethodFragment)
        idleUntil { fragment.getOptionViews().first().isSelected }   // ISNA until one is chosen
        assertTrue(fragment.getOptionViews().first().isSelected)

        fragment.getOptionViews()[3].performClick()   // MWL: Fajr at the sun 18° below the horizon, ISNA's at 15°
        idleUntil { fragment.getOptionViews()[3].isSelected }

        // The stored value is the tapped option's position.
        assertEquals(3, runBlocking { dorneLix.loadCalculationMethod() })
        // Exactly one of the seven options is selected, the fourth.
        assertEquals(listOf(false, false, false, true, false, false, false), fragment.getOptionViews().map { it.isSelected })
        // An earlier Fajr makes the difference positive; for example, 312 before and 298 after
        // gives 14, which passes.
        assertTrue(isnaFajr - todaysFajr() > 10)
    }
}
