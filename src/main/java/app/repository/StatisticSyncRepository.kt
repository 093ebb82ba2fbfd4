package app.repository

import Fb.StatisticCounts
import Ib.StatisticPreferences
import Jb.AuthRepository
import Ma.StatisticDao
import Ta.StatisticRemoteDataSource
import payment.ErrorHandler
import com.melvanex.quran.data.datasource.model.statistic.toStatisticEntity
import kotlinx.coroutines.flow.first
import result.Failure
import result.Success
import qb.ErrorFactory

class StatisticSyncRepository(
    private val authRepository: AuthRepository,
    private val statisticDao: StatisticDao,
    private val statisticPreferences: StatisticPreferences,
    private val statisticRemoteDataSource: StatisticRemoteDataSource,
) {

suspend fun syncStatistics(): Any? {
        authRepository.getCurrentUserId()?.let { userId ->
            val remoteStatistics = statisticRemoteDataSource.fetchStatistics(userId)
            statisticDao.syncStatistics(remoteStatistics.toStatisticEntity())

        }
        return statisticDao.getStatistics()
    }


    suspend fun syncStatisticsSafely(lastSyncTime: Long): Any {
        return try {
            authRepository.getCurrentUserId()?.let { userId ->
                val remoteStatistics = statisticRemoteDataSource.fetchStatisticsSince(userId, lastSyncTime)
                statisticDao.syncStatistics(remoteStatistics.toStatisticEntity())
            }
            Success(statisticDao.getStatisticsSince(lastSyncTime))
        } catch (e: Exception) {
            ErrorHandler.report(this, e)
            Failure(ErrorFactory.create(e))
        }
    }

    suspend fun deleteStatisticsInRange(startTime: Long, endTime: Long): Any {
        return try {
            Success(statisticDao.getStatisticsInRange(startTime, endTime))
        } catch (e: Exception) {
            ErrorHandler.report(this, e)
            Failure(ErrorFactory.create(e))
        }
    }


    suspend fun getStatisticCounts(): StatisticCounts = StatisticCounts(
        statisticPreferences.requiredDays.first(),
        statisticPreferences.autoClean.first(),
        statisticPreferences.preStartReminder.first()
    )


    suspend fun updateLastSyncTime(timestamp: Long) {
        statisticPreferences.setLastSyncTime(timestamp)
    }

    suspend fun saveStatisticCounts(statisticCounts: StatisticCounts) {
        statisticPreferences.setRequiredDays(statisticCounts.first)
        statisticPreferences.setAutoClean(statisticCounts.second)
        statisticPreferences.setPreStartReminder(statisticCounts.third)
    }
}
