/*
 * Adds the seconds and verses of an UpdateStatisticParams command to one day's stored statistic.
 * It picks a day key, gets that day's row through syncStatisticsSafely, and inserts a new row with
 * the summed totals under the same key.
 */
package app.statistics.sync

import app.database.entity.StatisticEntity
import app.events.Command
import app.events.CommandHandler
import app.repository.StatisticSyncRepository
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import payment.dayBounds
import result.Success

class UpdateLocalStatisticUseCase(val statisticRepository: StatisticSyncRepository) :
    CommandHandler {

    override suspend fun handle(command: Command) {
        when (command as UpdateStatisticParams) {
            else -> updateLocalStatistic(command)
        }
    }

    suspend fun updateLocalStatistic(params: UpdateStatisticParams) {
        // With no timestamp given, the device's local date at midnight UTC goes through dayBounds,
        // so every call on that day gets the same key.
        val timestamp =
            params.timestamp
                ?: Instant
                    .now()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .atStartOfDay(ZoneOffset.UTC).dayBounds().first

        val result = statisticRepository.syncStatisticsSafely(timestamp)


        // Nothing is written unless the result is a Success. For example, a stored 120 seconds and
        // 5 verses plus params of 30 and 2 are inserted as 150 and 7.
        if (result is Success) {
            val entity = result.data

            val newSeconds = entity.seconds + params.secondsCount
            val newVerses = entity.verses + params.versesCount
            val entity2 = StatisticEntity(
                id = timestamp,
                dateTimestamp = timestamp,
                seconds = newSeconds,
                verses = newVerses
            )

            statisticRepository.statisticDao.insertStatistic(
                entity2
            )
        }
    }
}
