/*
 * Builds StatisticSyncRepository and PlayerStatsManager from a context, dispatchers and an open
 * QuranDatabase, with defaults for the collaborators that tests don't usually vary.
 * statisticRepository defaults to a signed-out SignedOutAuthRepository and a new
 * StatisticRemoteDataSource. playerStatsManager takes its statistics repository from
 * statisticRepository unless one is passed, so the manager writes daily totals through the same
 * database's statisticDao that a test reads back.
 */
package app.playback

import android.content.Context
import app.constants2.AudioRemoteUrlProvider
import app.constants2.StatisticRemoteDataSource
import app.download3.ContextHolder
import app.download3.DownloadPaths
import app.repository.AuthRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.SignedOutAuthRepository
import app.repository.StatisticSyncRepository
import app.settings2.GoalSyncPreferences
import app.settings2.PlaybackStore
import app.settings2.PlayerPreferences
import app.settings2.SettingsRepository
import app.statistics.sync.UpdateLocalStatisticUseCase
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers

// The statistics' repository and the player's PlayerStatsManager, made as the object graph makes them.
fun statisticRepository(
    context: Context,
    dispatchers: CoroutineDispatchers,
    database: QuranDatabase,
    auth: AuthRepository = SignedOutAuthRepository(),
    remote: StatisticRemoteDataSource = StatisticRemoteDataSource(),
) = StatisticSyncRepository(auth, database.statisticDao(), GoalSyncPreferences(context, dispatchers), remote)

/**
 * Every DAO and database handle comes from the one database passed in, while each call makes new
 * preference stores over the given context.
 */
fun playerStatsManager(
    context: Context,
    dispatchers: CoroutineDispatchers,
    database: QuranDatabase,
    settings: SettingsRepository = SettingsRepository(context, dispatchers),
    statistics: StatisticSyncRepository = statisticRepository(context, dispatchers, database),
) = PlayerStatsManager(
    UpdateLocalStatisticUseCase(statistics),
    QuranSettingsRepository(settings),
    ReadListenRepository(database.downloadAudioDao(), PlaybackStore(context, dispatchers)),
    ContextHolder(context),
    AudioRemoteUrlProvider(context),
    DownloadPaths(context),
    database.holder(),
    database.chapterVersesDao(),
    PlayerPreferences(context, dispatchers),
)
