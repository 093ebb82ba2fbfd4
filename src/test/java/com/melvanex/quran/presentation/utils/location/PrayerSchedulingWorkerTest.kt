package com.melvanex.quran.presentation.utils.location

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.LocationTimezoneUpdater
import app.analytics.PrayerAlarmScheduler
import app.analytics.injectMembers
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.events.LoadCommand
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.LocationChangeUseCase
import app.prayer.times.PrayerTimesLoader
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.repository.TimeZoneFetcher
import app.settings2.DataStoreHolder
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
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
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val store = LocationStore(context, dispatchers)
    private val locationRepository = LocationRepository(store, context, FusedLocationProviderClient(context))
    private val prayerTimesRepository = PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))
    private val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository)
    private val settingsRepository = SettingsRepository(
        DataStoreHolder(context, dispatchers), scheduler,
        SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
    )
    private val timezoneUpdater =
        LocationTimezoneUpdater(context, locationRepository, TimeZoneFetcher(), scheduler, settingsRepository, dispatchers)
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    @After
    fun close() {
        database.close()
    }

    private fun runWorker(vararg input: Pair<String, Any?>): ListenableWorker.Result {
        injectMembers(PrayerSchedulingWorker::class.java to {
            (it as PrayerSchedulingWorker).settingsRepository = timezoneUpdater
            it.prayerRepository = locationRepository
            it.notificationScheduler = LocationChangeUseCase(locationRepository)
            it.dispatchers = dispatchers
        })
        return runBlocking {
            TestListenableWorkerBuilder<PrayerSchedulingWorker>(context).setInputData(workDataOf(*input)).build().doWork()
        }
    }

    @Test
    fun theWorkerSchedulesTheNextAlarmsAtTheGivenPlace() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        settingsRepository.setNotificationsEnabled(true)

        assertEquals(ListenableWorker.Result.success(), runWorker("latitude" to 21.42, "longitude" to 39.83))

        val prayers = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("ARG_PRAYER_NAME") }
        assertEquals(setOf("Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"), prayers.toSet())
        assertTrue(shadowOf(alarmManager).scheduledAlarms.all { it.triggerAtTime > System.currentTimeMillis() })
        // The place and its time zone are kept for the next run
        assertEquals(21.42, store.getLastUserLatLng().latitude, 1e-4)
        assertEquals(39.83, store.getTimeZoneLatLng().longitude, 1e-4)
    }

    @Test
    fun withoutAPlaceTheWorkFailsAndNothingIsScheduled() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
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
        val loader = PrayerTimesLoader(
            CalculatePrayerTimesUseCase(context, locationRepository, timezoneUpdater, scheduler), prayerTimesRepository
        )
        val details = loader.handle(LoadCommand.INSTANCE)

        assertEquals(
            listOf(R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha),
            details.todayPrayers.map { it.prayer.prayerIndex }
        )
        val times = details.todayPrayers.map { it.prayer.alarmTime }
        assertEquals(times.sorted(), times)
        val now = System.currentTimeMillis()
        val next = details.nextPrayer!!
        assertTrue(next.alarmTime > now)
        assertTrue(details.previousMainPrayer!!.alarmTime <= now)
        assertTrue(Math.abs((next.alarmTime - now) / 60_000 - details.untilNextPrayer.inWholeMinutes) <= 1)
    }
}
