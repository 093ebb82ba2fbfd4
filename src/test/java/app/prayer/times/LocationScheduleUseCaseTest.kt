/*
 * Checks which unique WorkManager jobs LocationScheduleUseCase leaves enqueued or cancelled after
 * a LoadCommand, using Robolectric's application and the app graph's own location and settings
 * repositories. A test changes a setting through those repositories, then calls handle again, and
 * only after that reads each job's state by its unique work name, so every change is seen through
 * a new handle call.
 */
package app.prayer.times

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.openAppDatabase
import app.events.LoadCommand
import app.repository.LocationRepository
import app.repository.SettingsRepository
import app.support.AppContextHolder
import app.support.ContextHolder
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.utils.location.LocationWorker
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The background work of the prayer times: the location worker and the prayer scheduling worker, every six hours
// while the settings' notifications are on (the location worker only while the device's location is used).
@RunWith(RobolectricTestRunner::class)
class LocationScheduleUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    /**
     * The tests never query it; it is kept only so close can shut it after each test.
     */
    private val database: QuranDatabase = openAppDatabase(context)
    private val locationRepository = component.locationRepositoryProvider.get() as LocationRepository
    private val settingsRepository = component.prayerWidgetProvider.get() as SettingsRepository
    private val useCase = LocationScheduleUseCase(locationRepository, settingsRepository, AppContextHolder(context), ContextHolder(context))

    @After
    fun close() {
        database.close()
    }

    /**
     * singleOrNull yields null when no work exists under the name, and also when more than one
     * record does, so either case fails the state checks instead of throwing.
     */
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
        // Cancelling keeps the unique work's record, so its state reads CANCELLED rather than the
        // null of work that was never enqueued.
        assertEquals(WorkInfo.State.CANCELLED, state(LocationWorker.WORK_NAME))
        assertEquals(WorkInfo.State.ENQUEUED, state(PrayerSchedulingWorker.WORK_NAME))
    }

    @Test
    fun withNotificationsOffBothAreCancelled() = runBlocking {
        settingsRepository.setNotificationsEnabled(true)
        useCase.handle(LoadCommand.INSTANCE)
        // Notifications are turned off after both workers were enqueued, and the next handle
        // cancels both jobs, not just the location one.
        settingsRepository.setNotificationsEnabled(false)
        useCase.handle(LoadCommand.INSTANCE)
        assertEquals(WorkInfo.State.CANCELLED, state(LocationWorker.WORK_NAME))
        assertEquals(WorkInfo.State.CANCELLED, state(PrayerSchedulingWorker.WORK_NAME))
    }
}
