package app.prayer.times

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics.PrayerAlarmScheduler
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.events.LoadCommand
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import app.support.AppContextHolder
import app.support.ContextHolder
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.utils.location.LocationWorker
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The background work of the prayer times: the location worker and the prayer scheduling worker, every six hours
// while the settings' notifications are on (the location worker only while the device's location is used).
@RunWith(RobolectricTestRunner::class)
class LocationScheduleUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val locationRepository = LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context))
    private val scheduler = PrayerAlarmScheduler(context, locationRepository, PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database)))
    private val settingsRepository = SettingsRepository(
        DataStoreHolder(context, dispatchers), scheduler,
        SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
    )
    private val useCase = LocationScheduleUseCase(locationRepository, settingsRepository, AppContextHolder(context), ContextHolder(context))

    @Before
    fun initWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    @After
    fun close() {
        database.close()
    }

    private fun state(name: String): WorkInfo.State? =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().singleOrNull()?.state

    @Test
    fun bothWorkersRunPeriodicallyWhileNotificationsAreOn() = runBlocking {
        settingsRepository.setNotificationsEnabled(true)
        useCase.handle(LoadCommand.INSTANCE)
        assertEquals(WorkInfo.State.ENQUEUED, state(LocationWorker.WORK_NAME))
        assertEquals(WorkInfo.State.ENQUEUED, state(PrayerSchedulingWorker.WORK_NAME))

        // A chosen location needs no location worker
        locationRepository.setAutoLocation(false)
        useCase.handle(LoadCommand.INSTANCE)
        assertEquals(WorkInfo.State.CANCELLED, state(LocationWorker.WORK_NAME))
        assertEquals(WorkInfo.State.ENQUEUED, state(PrayerSchedulingWorker.WORK_NAME))
    }

    @Test
    fun withNotificationsOffBothAreCancelled() = runBlocking {
        settingsRepository.setNotificationsEnabled(true)
        useCase.handle(LoadCommand.INSTANCE)
        settingsRepository.setNotificationsEnabled(false)
        useCase.handle(LoadCommand.INSTANCE)
        assertEquals(WorkInfo.State.CANCELLED, state(LocationWorker.WORK_NAME))
        assertEquals(WorkInfo.State.CANCELLED, state(PrayerSchedulingWorker.WORK_NAME))
    }
}
