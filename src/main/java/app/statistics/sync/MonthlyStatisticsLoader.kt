/*
 * Builds a calendar that starts at the month of the earliest synced session and runs to the
 * current month, with one DayItem per day. It then marks each day that has a session with that
 * session's minutes and verses. load() first calls syncStatistics() on the repository, then builds
 * the empty month grid, and last folds every session over the whole grid. handle() casts its
 * command to LoadCommand, so any other Command throws ClassCastException.
 */
package app.statistics.sync

import app.database.entity.StatisticEntity
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.quran.model.DayItem
import app.quran.model.MonthItem
import payment.dayBounds
import app.repository.StatisticSyncRepository
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import javax.inject.Inject

class MonthlyStatisticsLoader @Inject constructor(
    private val statisticRepository: StatisticSyncRepository
) : CommandHandler {

    override suspend fun handle(command: Command) =
        (command as LoadCommand).load()

    suspend fun LoadCommand.load(): List<MonthItem> {

        val sessions = statisticRepository.syncStatistics()
        // With no sessions the grid starts at the current month, so one month is still returned.
        val firstYear = if (sessions.isNotEmpty()) {
            sessions.minOf { it.dateTimestamp }
        } else {
            Instant.now().toEpochMilli()
        }

        val firstDate = Instant.ofEpochMilli(firstYear)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .withDayOfMonth(1)

        var date = firstDate
        val monthlyDays = mutableListOf<MonthItem>()

        // The current month is included: an earliest session in March of last year gives every
        // month from that March through this month.
        while (date.year < LocalDate.now().year ||
            (date.year == LocalDate.now().year && date.month <= LocalDate.now().month)
        ) {
            val dayItems = mutableListOf<DayItem>()
            var currentDate = date
            for (day in 0 until date.lengthOfMonth()) {
                dayItems += DayItem(currentDate.atStartOfDay(ZoneOffset.UTC), isEnable = true)
                // Skipping the step on the last day keeps currentDate inside the month, so a
                // 30-day month yields exactly 30 items.
                if (day != currentDate.lengthOfMonth() - 1) currentDate = currentDate.plusDays(1)
            }
            monthlyDays.add(MonthItem(date.atStartOfDay(ZoneOffset.UTC), dayItems))
            date = date.plusMonths(1)
        }

        val monthWithStats = if (sessions.isNotEmpty()) {
            // Each session is checked against every day of every month, so the work grows with
            // sessions times days. Both the session and the day are reduced to their local
            // calendar date at UTC midnight, so a match means the same calendar date.
            sessions.fold<StatisticEntity, List<MonthItem>>(monthlyDays) { acc, stat ->
                acc.map { monthData ->
                    monthData.copy(
                        days = monthData.days.map { day ->
                            val dayDate = Instant.ofEpochMilli(stat.dateTimestamp)
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()
                                .atStartOfDay(ZoneOffset.UTC)

                            val (startOfDay, _) = dayDate.dayBounds()
                            val (currentStart, currentEnd) = day.date.dayBounds()

                            // Check if the stat's date falls within the day's range
                            if (startOfDay <= currentEnd && currentStart <= startOfDay) {
                                // Seconds are truncated to whole minutes, so 150 seconds gives 2.
                                day.withDuration(
                                    Duration.ofSeconds(stat.seconds.toLong()).toMinutes().toInt(),
                                    stat.verses
                                )
                            } else {
                                day
                            }
                        }
                    )
                }
            }
        } else {
            monthlyDays
        }

        return monthWithStats
    }
}
