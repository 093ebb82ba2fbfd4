package app.constants2

import com.melvanex.quran.data.datasource.model.statistic.Statistic

// The statistics' remote copy of a signed-in user: the days from a timestamp on.
interface StatisticRemoteDataSource {
    suspend fun fetchStatistics(userId: String, fromTimestamp: Long = 0L): List<Statistic>
}
