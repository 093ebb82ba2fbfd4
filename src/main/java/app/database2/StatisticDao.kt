/*
 * Wraps the statistic table in suspending calls that run through Room's performSuspending. Writes
 * use kind 4 of EntityInsertionAdapter, and reads go through StatisticsQuery or StatisticsQuery2,
 * whose queryKind picks a sum or a list.
 */
package app.database2

import androidx.room.RoomDatabase as AppDatabase
import androidx.room.util.performSuspending
import app.database.entity.StatisticEntity
import app.database.entity.StatisticSumEntity

class StatisticDao(__db: AppDatabase) {
  val __db: AppDatabase

  val __statisticInsertionAdapterOfStatisticEntity: EntityInsertionAdapter

  init {
    this.__db = __db
    this.__statisticInsertionAdapterOfStatisticEntity = EntityInsertionAdapter(4)
  }

  /**
   * Runs as a write inside a transaction; a row with the same key is replaced.
   */
  suspend fun insertStatistic(entity: StatisticEntity) =
    performSuspending(__db, false, true) { __statisticInsertionAdapterOfStatisticEntity.insert(it, entity) }

  /**
   * All entities are inserted in one transaction, so a failure leaves none of them written.
   */
  suspend fun syncStatistics(entities: List<StatisticEntity>) =
    performSuspending(__db, false, true) { __statisticInsertionAdapterOfStatisticEntity.insert(it, entities) }

  // Sum of the days from a timestamp on
  suspend fun getStatisticsSince(fromTimestamp: Long): StatisticSumEntity =
    performSuspending(__db, true, false, StatisticsQuery(fromTimestamp, 0)) as StatisticSumEntity

  @Suppress("UNCHECKED_CAST")
  suspend fun getSessionsWithinRange(start: Long): List<StatisticEntity> =
    performSuspending(__db, true, false, StatisticsQuery(start, 1)) as List<StatisticEntity>

  // Sum of the days between two timestamps
  suspend fun getStatisticsInRange(startTimestamp: Long, endTimestamp: Long): StatisticSumEntity =
    performSuspending(__db, true, false, StatisticsQuery2(0, startTimestamp, endTimestamp)) as StatisticSumEntity

  /**
   * The defaults of 0 and Long.MAX_VALUE let a call with no arguments cover every non-negative
   * timestamp.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun getStatistics(startTimestamp: Long = 0, endTimestamp: Long = Long.MAX_VALUE): List<StatisticEntity> =
    performSuspending(__db, true, false, StatisticsQuery2(1, startTimestamp, endTimestamp)) as List<StatisticEntity>
}
