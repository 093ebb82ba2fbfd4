/*
 * Checks PlayerStatsManager, built by playerStatsManager over a database from openAppDatabase, by
 * reading back what it writes: the listen record used to resume playback, daily statistics summed
 * per day, and the last playback position and time kept in the PlaybackStore. Each test runs
 * inside runBlocking and reads straight from the statisticDao or the manager's repositories.
 */
package app.playback

import android.app.Application
import app.database.openAppDatabase
import app.quran.model.ReadListenType
import concurrency.CoroutineDispatchers
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerStatsManagerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    /**
     * A new database for each test instance, closed after each test.
     */
    private val database = openAppDatabase(context)
    private val manager = playerStatsManager(context, dispatchers, database)

    @After
    fun close() = database.close()

    /**
     * A given hour of a day in the JVM's default zone, as epoch milliseconds.
     */
    private fun at(day: LocalDate, hour: Int) =
        day.atTime(LocalTime.of(hour, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * The key the day rows are expected under: that date's midnight in UTC as epoch milliseconds,
     * not local midnight.
     */
    private fun utcMidnight(day: LocalDate) = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun theListenedVerseIsKeptForTheResumption() = runBlocking {
        // Before any listen, there is no record to resume from.
        assertNull(manager.fetchListenCount())
        manager.recordListen(112, 6222, 1)
        // The second listen replaces the first, so the record holds verse 2 with id 6223.
        manager.recordListen(112, 6223, 2)

        val last = manager.fetchListenCount()!!
        assertEquals(ReadListenType.LISTEN, last.itemType)
        assertEquals(112, last.chapter)
        assertEquals(2, last.verse)
        assertEquals(6223, last.verseId)
    }

    @Test
    fun sessionsAddUpByDay() = runBlocking {
        val monday = LocalDate.of(2026, 12, 7)
        val tuesday = monday.plusDays(1)
        // Going by the assertions below, the second and third values are seconds and verses:
        // Monday gives 30 + 45 = 75 seconds and 1 + 2 = 3 verses.
        manager.updateDailyStatistics(arrayListOf(
            SessionStatistic(at(monday, 9), 30, 1),
            SessionStatistic(at(monday, 10), 45, 2),
            SessionStatistic(at(tuesday, 20), 60, 3),
        ))
        // A later session of the same day adds to its totals
        manager.updateDailyStatistics(arrayListOf(SessionStatistic(at(tuesday, 21), 15, 1)))

        // One row per day, keyed by its UTC-midnight timestamp; a duplicate key would keep only
        // the last row, so the size check guards that.
        val days = database.statisticDao().getStatistics().associateBy { it.dateTimestamp }
        assertEquals(2, days.size)
        assertEquals(75, days.getValue(utcMidnight(monday)).seconds)
        assertEquals(3, days.getValue(utcMidnight(monday)).verses)
        // Tuesday's totals come from two separate calls: 60 + 15 = 75 seconds and 3 + 1 = 4
        // verses.
        assertEquals(75, days.getValue(utcMidnight(tuesday)).seconds)
        assertEquals(4, days.getValue(utcMidnight(tuesday)).verses)
    }

    @Test
    fun theLastPlaybacksPositionAndTimeAreStored() = runBlocking {
        manager.saveLastPlaybackProgress(4200)
        manager.saveLastPlaybackTimestamp(1_700_000_000_000L)
        val store = manager.readListenRepository.playbackStore
        assertEquals(4200, store.readLastPlaybackProgress())
        assertEquals(1_700_000_000_000L, store.readLastPlaybackTimestamp())
    }
}
