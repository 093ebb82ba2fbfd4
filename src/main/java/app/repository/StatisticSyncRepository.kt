/*
 * Keeps local statistics in step with a remote source for the signed-in user, and stores count
 * settings in preferences. The sync methods first write remote rows into the DAO and then read
 * from the DAO, so callers always get local data. If no user is signed in, the remote step is
 * skipped. The Result2 methods catch any Exception, report it and return Failure instead of
 * throwing.
 */
package app.repository

import app.statistics.StatisticCounts
import app.preferences.StatisticPreferences
import app.database2.StatisticDao
import app.constants2.StatisticRemoteDataSource
import payment.ErrorHandler
import com.melvanex.quran.data.datasource.model.statistic.toStatisticEntity
import kotlinx.coroutines.flow.first
import result.Failure
import result.Result2
import app.database.entity.StatisticEntity
import app.database.entity.StatisticSumEntity
import result.Success
import app.error.ErrorFactory

class StatisticSyncRepository(
    private val authRepository: AuthRepository,
    val statisticDao: StatisticDao,
    val statisticPreferences: StatisticPreferences,
    private val statisticRemoteDataSource: StatisticRemoteDataSource,
) {

suspend fun syncStatistics(): List<StatisticEntity> {
        // With no user id, the fetch is skipped and only rows already stored are returned.
        authRepository.getCurrentUserId()?.let { userId ->
            val remoteStatistics = statisticRemoteDataSource.fetchStatistics(userId)
            statisticDao.syncStatistics(remoteStatistics.toStatisticEntity())

        }
        return statisticDao.getStatistics()
    }


    suspend fun syncStatisticsSafely(lastSyncTime: Long): Result2<StatisticSumEntity> {
        return try {
            authRepository.getCurrentUserId()?.let { userId ->
                val remoteStatistics = statisticRemoteDataSource.fetchStatistics(userId, lastSyncTime)
                statisticDao.syncStatistics(remoteStatistics.toStatisticEntity())
            }
            // The read comes after the sync, so the sum includes rows just fetched.
            Success(statisticDao.getStatisticsSince(lastSyncTime))
        } catch (e: Exception) {
            ErrorHandler.handleError(this, e)
            Failure(ErrorFactory.create(e))
        }
    }

    /**
     * Only reads the sum for rows between startTime and endTime; no rows are removed here.
     */
    suspend fun deleteStatisticsInRange(startTime: Long, endTime: Long): Result2<StatisticSumEntity> {
        return try {
            Success(statisticDao.getStatisticsInRange(startTime, endTime))
        } catch (e: Exception) {
            ErrorHandler.handleError(this, e)
            Failure(ErrorFactory.create(e))
        }
    }


    /**
     * Reads the current value of each preference flow in turn, waiting for each one to emit.
     */
    suspend fun getStatisticCounts(): StatisticCounts = StatisticCounts(
        statisticPreferences.requiredDays.first(),
        statisticPreferences.autoClean.first(),
        statisticPreferences.preStartReminder.first()
    )


    suspend fun updateLastSyncTime(timestamp: Long) {
        statisticPreferences.setLastSyncTime(timestamp)
    }

    /**
     * Stores minutes as required days, verses as auto clean and days as pre-start reminder.
     */
    suspend fun saveStatisticCounts(statisticCounts: StatisticCounts) {
        statisticPreferences.setRequiredDays(statisticCounts.minutes)
        statisticPreferences.setAutoClean(statisticCounts.verses)
        statisticPreferences.setPreStartReminder(statisticCounts.days)
    }
}
