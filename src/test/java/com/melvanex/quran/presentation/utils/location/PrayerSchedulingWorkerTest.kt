/*
 * Checks prayer alarm scheduling and prayer time loading against the app's object graph under
 * Robolectric and WorkManager's test setup. The first test goes from LocationScheduleUseCase
 * enqueueing PrayerSchedulingWorker as unique work, through the test driver meeting the work's
 * constraints, to the alarms left in AlarmManager's shadow. The second test runs the worker
 * directly with no saved place. The third asks PrayerTimesLoader for the day's prayers at a
 * shadowed device location and checks their order and the next and previous prayer around the
 * current time.
 */
package com.melvanex.quran.presentation.utils.location

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.testing.TestListenableWorkerBuilder
import app.database.openAppDatabase
import app.di.Screens
import app.events.LoadCommand
import app.prayer.times.LocationScheduleUseCase
import app.prayer.times.PrayerTimesLoader
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.settings2.LocationStore
import app.support.AppContextHolder
import app.support.ContextHolder
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.idleUntil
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
class PrayerSchedulingWorkerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    /**
     * Opened here so that it can be closed after each test.
     */
    private val database: QuranDatabase = openAppDatabase(context)
    private val store = component.locationPreferencesProvider.get() as LocationStore
    private val locationRepository = component.locationRepositoryProvider.get() as LocationRepository
    private val prayerTimesRepository = component.prayerRepositoryProvider.get() as PrayerTimesRepository
    private val settingsRepository = component.prayerWidgetProvider.get() as SettingsRepository
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    @After
    fun close() {
        database.close()
    }

    // The worker injects itself through the object graph
    private fun runWorker(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<PrayerSchedulingWorker>(context).build().doWork()
    }

    @Test
    fun thePeriodicWorkSchedulesTheNextAlarmsAtTheStoredPlace() = runBlocking {
        // Lets the shadow allow exact alarms, so the exact-alarm permission does not hold back
        // scheduling.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        settingsRepository.setNotificationsEnabled(true)
        locationRepository.saveLatLng(LatLng(21.42, 39.83))

        // Enqueued as the notifications' switch does, run by WorkManager once its network is there
        LocationScheduleUseCase(locationRepository, settingsRepository, AppContextHolder(context), ContextHolder(context)).handle(LoadCommand.INSTANCE)
        // single() also asserts that exactly one work item exists under the unique name.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(PrayerSchedulingWorker.WORK_NAME).get().single()
        // The work waits on its constraints, so nothing runs until the test driver marks them all
        // met for this work's id.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // Waits for at least five alarms, one for each prayer, because the work runs off the test
        // thread.
        idleUntil { shadowOf(alarmManager).scheduledAlarms.size >= 5 }

        // Each alarm's PendingIntent carries its prayer's name as an extra, read back from the
        // shadow's saved intent.
        val prayers = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("ARG_PRAYER_NAME") }
        assertEquals(setOf("Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"), prayers.toSet())
        assertTrue(shadowOf(alarmManager).scheduledAlarms.all { it.triggerAtTime > System.currentTimeMillis() })
        // The place's time zone is kept for the next run
        assertEquals(39.83, store.getTimeZoneLatLng().longitude, 1e-4)
    }

    @Test
    fun withoutAPlaceTheWorkFailsAndNothingIsScheduled() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // No place is saved in this test, so the worker fails before scheduling anything.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }

    @Test
    fun theDaysFivePrayersAndTheNextOneAtTheDevicesLocation() = runBlocking {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
        val loader = PrayerTimesLoader(Screens.calculatePrayerTimesUseCase(component), prayerTimesRepository)
        val details = loader.handle(LoadCommand.INSTANCE)

        assertEquals(
            listOf(R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha),
            details.todayPrayers.map { it.prayer.prayerIndex }
        )
        val times = details.todayPrayers.map { it.prayer.alarmTime }
        // Comparing the list with its sorted copy checks that the times rise from Fajr to Isha.
        assertEquals(times.sorted(), times)
        val now = System.currentTimeMillis()
        val next = details.nextPrayer!!
        assertTrue(next.alarmTime > now)
        assertTrue(details.previousMainPrayer!!.alarmTime <= now)
        // Both sides are in whole minutes. With the next prayer 5,430,000 ms away, 5,430,000 /
        // 60,000 truncates to 90. A difference of one minute is allowed because the two values are
        // taken at different moments.
        assertTrue(Math.abs((next.alarmTime - now) / 60_000 - details.untilNextPrayer.inWholeMinutes) <= 1)
    }
}
