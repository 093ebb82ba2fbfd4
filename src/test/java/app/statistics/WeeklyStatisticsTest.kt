/*
 * Checks the weekly statistics built from local readings and player sessions. The repository and
 * the player come from the application's object graph. recordTheWeek() writes readings and
 * listening sessions on last Saturday, this week's Sunday and today, and the loaders then return
 * the week's totals and its seven day items. Goals saved through the repository are read back. The
 * two weekly receivers are registered at runtime and sent a broadcast, and the text of the
 * notifications they post is read from Robolectric's notification manager.
 */
package app.statistics

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import app.database.openAppDatabase
import app.events.LoadCommand
import app.playback.SessionStatistic
import app.playback.PlayerStatsManager
import app.repository.StatisticSyncRepository
import com.melvanex.quran.presentation.App
import app.quran.model.DayItem
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import app.statistics.sync.WeeklyStatisticsLoader
import app.statistics.sync.WeeklyTotalsLoader
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticSummaryReceiver
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticTotalReceiver
import concurrency.CoroutineDispatchers
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeeklyStatisticsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    private val graph = (context as App).component
    /**
     * The graph's providers are cast to the concrete types these tests use; any other bound type
     * would fail here with a ClassCastException.
     */
    private val repository = graph.bookmarksProvider.get() as StatisticSyncRepository
    private val player = graph.searchProvider.get() as PlayerStatsManager
    private val reading = UpdateLocalStatisticUseCase(repository)

    private val today = LocalDate.now()
    /**
     * The week starts on Sunday: previousOrSame gives today itself when today is a Sunday,
     * otherwise the last Sunday before it.
     */
    private val sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
    /**
     * lastSaturday falls in the previous week, so its 600 seconds and 50 verses must not be
     * counted.
     */
    private val lastSaturday = sunday.minusDays(1)

    @After
    fun close() = database.close()

    /**
     * Local noon of the given day, used for player sessions; readings are stamped at UTC midnight
     * instead.
     */
    private fun at(day: LocalDate) = day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    // A reading of the day, as the reader records it (its seconds and verses at the day's UTC midnight)
    private suspend fun read(day: LocalDate, seconds: Int, verses: Int) = reading.handle(
        UpdateStatisticParams(seconds, verses, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    )

    // Last Saturday (the week before), Sunday and today: read and listened to
    private suspend fun recordTheWeek() {
        read(lastSaturday, 600, 50)
        read(sunday, 120, 4)
        // Sessions add 180 seconds and 2 verses on Sunday, then 240 seconds and 3 verses today.
        player.updateDailyStatistics(arrayListOf(SessionStatistic(at(sunday), 180, 2)))
        player.updateDailyStatistics(arrayListOf(SessionStatistic(at(today), 240, 3)))
    }

    @Test
    fun theWeeksRecordsGiveItsTotalsAndDays() = runBlocking {
        recordTheWeek()
        // When today is a Sunday, all of this week's records land on a single day.
        val days = if (today == sunday) 1 else 2

        val totals = WeeklyTotalsLoader(repository).handle(LoadCommand.INSTANCE) as StatisticTotals
        // Worked example: Sunday's 120 s read plus 180 s heard is 5 minutes, with 4 + 2 = 6
        // verses; today's 240 s is 4 minutes with 3 verses; together that is 9 minutes and 9
        // verses. On a Sunday the same sums fall on one day.
        assertEquals(StatisticTotals(9, 9, days), totals)

        @Suppress("UNCHECKED_CAST")
        val week = WeeklyStatisticsLoader(repository).handle(LoadCommand.INSTANCE) as List<DayItem>
        // Seven day items are expected, one per day of the week, however many days have records.
        assertEquals(7, week.size)
        // Items are keyed by their date's local day so the recorded days can be looked up.
        val byDate = week.associateBy { it.date.toLocalDate() }
        if (days == 2) {
            // Each expected item reuses the loaded item's own date, so only the other fields are
            // compared.
            assertEquals(DayItem(byDate.getValue(sunday).date, true, 5, 6, true), byDate.getValue(sunday))
            assertEquals(DayItem(byDate.getValue(today).date, true, 4, 3, true), byDate.getValue(today))
        }
        // Only days that have a record count as completed.
        assertEquals(days, week.count { it.completed })
    }

    @Test
    fun aWeeklyGoalIsSetAndReadBack() = runBlocking {
        // With nothing saved, the goal reads as zeros.
        assertEquals(StatisticCounts(0, 0, 0), repository.getStatisticCounts())
        repository.saveStatisticCounts(StatisticCounts(30, 20, 5))
        assertEquals(StatisticCounts(30, 20, 5), repository.getStatisticCounts())
    }

    @Test
    fun theWeeklyReceiversPostTheirNotifications() = runBlocking {
        recordTheWeek()
        repository.saveStatisticCounts(StatisticCounts(30, 20, 5))
        // The expected texts are built from the loader's totals rather than fixed numbers, so they
        // also hold when today is a Sunday.
        val totals = WeeklyTotalsLoader(repository).handle(LoadCommand.INSTANCE) as StatisticTotals

        // The receivers are created directly and given the test's repository before they receive
        // anything.
        val total = WeeklyStatisticTotalReceiver().apply { statisticRepository = repository }
        val summary = WeeklyStatisticSummaryReceiver().apply { statisticRepository = repository }
        assertEquals(
            "${totals.minutes} minutes, ${totals.verses} verses on ${totals.days} days",
            notificationText(total, WeeklyStatisticTotalReceiver.NOTIFICATION_ID),
        )
        // The summary puts each total beside the saved goal of 30 minutes, 20 verses and 5 days.
        assertEquals(
            "${totals.minutes} of 30 minutes, ${totals.verses} of 20 verses, ${totals.days} of 5 days",
            notificationText(summary, WeeklyStatisticSummaryReceiver.NOTIFICATION_ID),
        )
    }

    // The receiver given its intent; the text of the notification that it posts
    private fun notificationText(receiver: BroadcastReceiver, id: Int): String {
        // The receiver's class name serves as a unique action, so only this receiver matches the
        // filter.
        val action = receiver.javaClass.name
        ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The intent names this package, matching a receiver that isn't exported.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Up to 500 rounds of 10 ms of looper time plus 10 ms of real sleep, about five seconds,
        // for the receiver's notification to be posted.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            notifications.getNotification(id)?.let {
                // Unregisters before returning, so the receiver doesn't stay registered into the
                // next call.
                context.unregisterReceiver(receiver)
                return it.extras.getCharSequence("android.text").toString()
            }
            Thread.sleep(10)
        }
        // If no notification with that id appears after all rounds, the test fails.
        throw AssertionError("no notification $id")
    }
}
