/*
 * Checks SyncStatisticWorker. Three days are stored locally through UpdateLocalStatisticUseCase.
 * The worker then runs with an UpdateRemoteStatisticUseCase over the same repository, remote data
 * source and signed-in user, and that user's remote copy is read back. Only finished days may
 * arrive, and the last sync time must be set. Days are keyed by their UTC midnight in epoch
 * milliseconds.
 */
package com.melvanex.quran.domain

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.constants2.StatisticRemoteDataSource
import app.database.openAppDatabase
import app.playback.statisticRepository
import app.repository.AuthRepository
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateRemoteStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import concurrency.CoroutineDispatchers
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SyncStatisticWorkerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The app database on the Robolectric application, closed after each test.
     */
    private val database = openAppDatabase(context)
    private val remote = StatisticRemoteDataSource()
    /**
     * A random user id per test instance keeps this test's remote rows apart.
     */
    private val user = UUID.randomUUID().toString()
    private val signedIn = object : AuthRepository {
        override fun getCurrentUserId() = user
    }
    /**
     * The repository, the worker's use case and the asserts all share this remote source and
     * signed-in user.
     */
    private val repository = statisticRepository(context, CoroutineDispatchers(), database, signedIn, remote)

    @After
    fun close() = database.close()

    /**
     * The start of the day in UTC as epoch milliseconds, the key used both when storing and when
     * reading the remote rows.
     */
    private fun midnight(day: LocalDate) = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun theFinishedDaysAreSentToTheUsersRemoteCopy() = runBlocking {
        val today = LocalDate.now(ZoneOffset.UTC)
        val local = UpdateLocalStatisticUseCase(repository)
        // The asserts read 300 back as secondsCount and 2 as versesCount, so the arguments are
        // seconds, verses, then the day.
        local.handle(UpdateStatisticParams(300, 7, midnight(today.minusDays(3))))
        local.handle(UpdateStatisticParams(120, 2, midnight(today.minusDays(1))))
        local.handle(UpdateStatisticParams(60, 1, midnight(today)))

        // The remote use case is set on the built worker before doWork is called directly.
        val worker = TestListenableWorkerBuilder.from(context, SyncStatisticWorker::class.java).build()
        worker.syncRemoteStatisticUseCase = UpdateRemoteStatisticUseCase(repository, remote, signedIn)
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        // The days up to yesterday, not today, which isn't over
        val sent = remote.fetchStatistics(user).associateBy { it.dateTimestamp }
        // Only the two past days arrive; today's key is absent.
        assertEquals(setOf(midnight(today.minusDays(3)), midnight(today.minusDays(1))), sent.keys)
        assertEquals(300, sent.getValue(midnight(today.minusDays(3))).secondsCount)
        assertEquals(2, sent.getValue(midnight(today.minusDays(1))).versesCount)
        // lastSyncTimestamp is a flow, and first() reads its current value.
        assertTrue(repository.statisticPreferences.lastSyncTimestamp.first() > 0)
    }
}
