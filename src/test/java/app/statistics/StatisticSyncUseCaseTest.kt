/*
 * Runs the statistics sync against a fresh database and a remote data source whose Firestore
 * instance the test also writes to directly. sync() records a local reading for yesterday and runs
 * the sync use case for a given user id or for null. It returns the actions of every broadcast the
 * application has sent. The tests check which days reach the remote, that widget updates are
 * broadcast, that a second run on the same day adds no broadcasts, and that nothing is sent
 * without a user.
 */
package app.statistics

import android.app.Application
import app.constants2.StatisticRemoteDataSource
import app.database.openAppDatabase
import app.events.LoadCommand
import app.playback.statisticRepository
import app.repository.AuthRepository
import app.statistics.sync.StatisticSyncUseCase
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateRemoteStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import app.widget.WidgetType
import com.melvanex.quran.data.datasource.model.statistic.Statistic
import com.melvanex.quran.data.datasource.model.statistic.toFirebaseMap
import com.google.firebase.firestore.SetOptions
import concurrency.CoroutineDispatchers
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatisticSyncUseCaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val remote = StatisticRemoteDataSource()
    /**
     * Start of the previous UTC day in epoch milliseconds; the local reading is stored under it
     * and it is expected back from the remote.
     */
    private val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @After
    fun close() = database.close()

    private fun sync(user: String?): List<String?> = runBlocking {
        val auth = object : AuthRepository {
            // The fake auth returns the given id, or null for a signed-out user.
            override fun getCurrentUserId() = user
        }
        val repository = statisticRepository(context, CoroutineDispatchers(), database, auth, remote)
        // A local day of 300 seconds and 7 verses is written before the sync, so the sync has
        // something to send.
        UpdateLocalStatisticUseCase(repository).handle(UpdateStatisticParams(300, 7, yesterday))
        StatisticSyncUseCase(auth, repository, UpdateRemoteStatisticUseCase(repository, remote, auth), context)
            .handle(LoadCommand.INSTANCE)
        // Robolectric's list keeps every broadcast sent so far in the test, not just the ones from
        // this run.
        shadowOf(context).broadcastIntents.map { it.action }
    }

    @Test
    fun aSignedInUsersDaysAreSentAndTheWidgetsUpdated() {
        val user = UUID.randomUUID().toString()
        val broadcasts = sync(user)
        // Only yesterday's record comes back; the random user id keeps this test's remote data
        // apart from the other tests' data.
        assertEquals(listOf(yesterday), runBlocking { remote.fetchStatistics(user).map { it.dateTimestamp } })
        // One UPDATE_WIDGET action per WidgetType entry is expected among the broadcasts.
        assertTrue(broadcasts.containsAll(WidgetType.entries.map { "UPDATE_WIDGET.$it" }))
    }

    @Test
    fun aDayThatTheRemoteLacksIsAddedToItsDaysOnceADay() {
        val user = UUID.randomUUID().toString()
        val dayBefore = yesterday - Duration.ofDays(1).toMillis()
        // A day that another device sent
        val day = remote.firestore.collection("user_backups").document(user).collection("statistics").document("100")
        // Seeds the remote directly with a merged batch write, under document id 100, of the day
        // before yesterday with 60 seconds.
        runBlocking { remote.firestore.batch().set(day, Statistic(100, dayBefore, 60, 2).toFirebaseMap(user), SetOptions.merge()).commit().await() }
        val sent = sync(user)
        // A second load the same day sends nothing again
        assertEquals(sent, sync(user))
        val days = runBlocking { remote.fetchStatistics(user) }.associate { it.dateTimestamp to it.secondsCount }
        // The seeded day stays, and yesterday's 300 seconds are added beside it.
        assertEquals(mapOf(dayBefore to 60, yesterday to 300), days)
    }

    @Test
    fun withoutAUserNothingIsSent() {
        // With a null user id, no broadcast is sent at all.
        assertTrue(sync(null).isEmpty())
    }
}
