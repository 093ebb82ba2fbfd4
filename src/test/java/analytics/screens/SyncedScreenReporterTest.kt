/*
 * Checks that SyncedScreenReporter turns the stored screen rows into one session report and then
 * empties the table. Two rows are stored, the reporter runs once, the log lines under the
 * FirebaseAnalytics tag are searched for a session_over event, and a second run must add no other.
 */
package analytics.screens

import android.content.Context
import app.analytics.AnalyticsLogger
import app.database.entity.AnalyticScreenNameEntity
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.events.LoadCommand
import app.repository.AnalyticsRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SyncedScreenReporterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A fresh database on the Robolectric application for each test, closed again by close() after
     * it.
     */
    private val database = openAppDatabase(context)

    @After
    fun close() = database.close()

    @Test
    fun theSessionIsReportedWithItsFirstScreenAndTheScreensAreForgotten() = runBlocking {
        val repository = AnalyticsRepository(database.analyticScreenNameDao())
        val dispatchers = CoroutineDispatchers()
        val analytics = AnalyticsLogger(
            SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, dispatchers)),
            ScreenAnalyticsReporter(repository), dispatchers
        )
        // QURAN is stored second, yet the assertion below expects it as the session's screen_name,
        // with both rows counted in screens_view_count=2.
        repository.insertAnalyticsEvent(AnalyticScreenNameEntity("SETTINGS", 2, 5_000))
        repository.insertAnalyticsEvent(AnalyticScreenNameEntity("QURAN", 3, 1_000))

        SyncedScreenReporter(repository, analytics).handle(LoadCommand.INSTANCE)

        // ShadowLog keeps every log line of the test, so the events are read back from the tag the
        // analytics logs under; the list is also the failure message, showing what was logged.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.toString(), events.any {
            it.startsWith("session_over(") && "screen_name=QURAN" in it && "screens_view_count=2" in it
        })
        // The cast fails the test with a ClassCastException if the repository answers with
        // anything but a Success.
        assertTrue((repository.getAnalyticsEvents() as result.Success).data.isEmpty())

        // Nothing left: nothing more is reported.
        SyncedScreenReporter(repository, analytics).handle(LoadCommand.INSTANCE)
        // The count runs over the whole log, so one report from the first run and none from the
        // second gives exactly 1.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("session_over(") })
    }
}
