/*
 * Builds the seven days of the current Sunday-start week as DayItems and marks each day that has a
 * recorded session with its minutes and verses. Sessions are fetched from the DAO starting at the
 * first value of weekBounds(). The day list is built separately with WeekFields.SUNDAY_START, and
 * each session is then folded over all seven days. handle() casts its command to LoadCommand.
 */
package app.statistics.sync

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.quran.model.DayItem
import payment.dayBounds
import payment.weekBounds
import app.repository.StatisticSyncRepository
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.WeekFields
import javax.inject.Inject

class WeeklyStatisticsLoader @Inject constructor(
    private val statisticRepository: StatisticSyncRepository
) : CommandHandler {

    override suspend fun handle(command: Command) =
        (command as LoadCommand).load()

    suspend fun LoadCommand.load(): List<DayItem> {
        val (startOfWeek, _) = ZonedDateTime.now().weekBounds()
        var startTimestamp = startOfWeek

        val sessions = statisticRepository.statisticDao.getSessionsWithinRange(
            start = startTimestamp
        )

        val weeklyDays = mutableListOf<ZonedDateTime>()
        // Under SUNDAY_START, day 1 is Sunday and day 7 is Saturday, so the inclusive loop below
        // yields exactly seven entries.
        var day = ZonedDateTime.now().with(WeekFields.SUNDAY_START.dayOfWeek(), 1)
        val weekEnd = day.with(WeekFields.SUNDAY_START.dayOfWeek(), 7)

        while (day.isBefore(weekEnd) || day.isEqual(weekEnd)) {
            weeklyDays.add(day)
            day = day.plusDays(1)
        }

        val weeklyStats = weeklyDays.map { DayItem(it.toLocalDate().atStartOfDay(ZoneOffset.UTC)) }
        return sessions.fold(weeklyStats) { acc, stat ->
            val updatedWeeklyStats = acc.map { day ->
                val dayDate = Instant.ofEpochMilli(stat.dateTimestamp)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .atStartOfDay(ZoneOffset.UTC)

                val (startOfDay, _) = dayDate.dayBounds()
                val (currentStart, currentEnd) = day.date.dayBounds()

                if (startOfDay <= currentEnd && currentStart <= startOfDay) {
                    day.withDuration(Duration.ofSeconds(stat.seconds.toLong()).toMinutes().toInt(), stat.verses)
                } else {
                    day
                }
            }
            updatedWeeklyStats
        }
    }
}
