/*
 * Builds NotificationSoundViewModel over a PrayerTimesRepository and an AnalyticsLogger assembled
 * by hand on the app database. It drives the view model with ValueSubmitter and RangeUpdater, then
 * reads the prayer rows back through the repository. The database handle opened for the test is
 * closed in close().
 */
package app.notificationsound

import android.content.Context
import app.analytics.AnalyticsLogger
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.device.DeviceIdResolver
import app.repository.AnalyticsRepository
import app.repository.PrayerTimesRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import app.settings2.DorneLix
import analytics.screens.ScreenAnalyticsReporter
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

@RunWith(RobolectricTestRunner::class)
class NotificationSoundViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun theChosenSoundIsKeptForThePrayer() = runBlocking {
        // The prayer rows are stored through DatabaseWrapper on the same database that the
        // assertions read back.
        val repository = PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))
        val analytics = AnalyticsLogger(
            SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, dispatchers)),
            ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers
        )
        val viewModel = NotificationSoundViewModel(context, repository, analytics)

        // After the run, selectedSoundUri holds the string that was passed to ValueSubmitter.
        ValueSubmitter(viewModel, "makkah").run()
        assertEquals("makkah", viewModel.selectedSoundUri.value)
        RangeUpdater(viewModel, 5, 3).run()   // Maghrib's sound: the fourth of the list
        // The stored sound index 3 is read back from prayer 5's row.
        assertEquals(3, (repository.fetchPrayerTimesForDay(5) as Success).data.notificationSound)
        // Prayer 6 keeps 0, so only the row of the given prayer changes.
        assertEquals(0, (repository.fetchPrayerTimesForDay(6) as Success).data.notificationSound)
    }
}
