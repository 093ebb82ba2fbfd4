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
import concurrency.CoroutineDispatchers
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.runBlocking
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
    private val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @After
    fun close() = database.close()

    private fun sync(user: String?): List<String?> = runBlocking {
        val auth = object : AuthRepository {
            override fun getCurrentUserId() = user
        }
        val repository = statisticRepository(context, CoroutineDispatchers(), database, auth, remote)
        UpdateLocalStatisticUseCase(repository).handle(UpdateStatisticParams(300, 7, yesterday))
        StatisticSyncUseCase(auth, repository, UpdateRemoteStatisticUseCase(repository, remote, auth), context)
            .handle(LoadCommand.INSTANCE)
        shadowOf(context).broadcastIntents.map { it.action }
    }

    @Test
    fun aSignedInUsersDaysAreSentAndTheWidgetsUpdated() {
        val user = UUID.randomUUID().toString()
        val broadcasts = sync(user)
        assertEquals(listOf(yesterday), runBlocking { remote.fetchStatistics(user).map { it.dateTimestamp } })
        assertTrue(broadcasts.containsAll(WidgetType.entries.map { "UPDATE_WIDGET.$it" }))
    }

    @Test
    fun withoutAUserNothingIsSent() {
        assertTrue(sync(null).isEmpty())
    }
}
