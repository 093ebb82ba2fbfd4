package app.refresh

import android.content.Context
import androidx.datastore.preferences.core.edit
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
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationRefreshCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val store = LocationStore(context, dispatchers)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun aChosenLocationIsConfirmedAgainAfterTwoWeeks() = runBlocking {
        val locations = LocationRepository(store, context, FusedLocationProviderClient(context))
        val scheduler = PrayerAlarmScheduler(context, locations, PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database)))
        val settings = SettingsRepository(
            DataStoreHolder(context, dispatchers), scheduler,
            SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
        )
        settings.setNotificationsEnabled(true)
        val checker = LocationRefreshChecker(locations, settings)
        locations.saveSelectedItem("Berlin, Germany")
        store.dataStore.edit { it[LocationStore.manualLocationEnabled] = true }

        locations.syncLocationAt(Instant.now().minus(Duration.ofDays(3)))
        assertFalse(checker.handle(LoadCommand.INSTANCE))
        locations.syncLocationAt(Instant.now().minus(Duration.ofDays(15)))
        assertTrue(checker.handle(LoadCommand.INSTANCE))
        // Not for the device's own location
        store.dataStore.edit { it[LocationStore.manualLocationEnabled] = false }
        assertFalse(checker.handle(LoadCommand.INSTANCE))
    }
}
