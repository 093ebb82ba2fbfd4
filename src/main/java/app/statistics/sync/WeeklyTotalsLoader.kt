/*
 * Loads the totals of minutes, verses and days counted from the most recent Sunday, which is today
 * when today is Sunday. That start value is passed to syncStatisticsSafely(), and a Failure result
 * is turned into all-zero totals instead of being raised.
 */
package app.statistics.sync

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.statistics.StatisticTotals
import payment.dayBounds
import app.repository.StatisticSyncRepository
import result.Failure
import result.Success
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import javax.inject.Inject

class WeeklyTotalsLoader @Inject constructor(
    private val statisticRepository: StatisticSyncRepository
) : CommandHandler {
    override suspend fun handle(
        command: Command
    ) = (command as LoadCommand).load()

    suspend fun LoadCommand.load(): StatisticTotals {
        val lastSunday = if (LocalDate.now().dayOfWeek == DayOfWeek.SUNDAY) {
            LocalDate.now().atStartOfDay(ZoneOffset.UTC).dayBounds().first
        } else {
            // previous() is strict, so on a Wednesday this gives the Sunday three days back.
            // Sunday itself is handled by the branch above.
            LocalDate.now().with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
                .atStartOfDay(ZoneOffset.UTC)
                .dayBounds().first
        }

        // A Failure yields zeros, which look the same as a week with no reading.
        val weekTotal = when (val result =
            statisticRepository.syncStatisticsSafely(lastSunday)) {
            is Success -> {
                with(result.data) {
                    StatisticTotals(
                        minutes = this.minutes,
                        verses = this.verses,
                        days = this.days
                    )
                }
            }

            is Failure -> StatisticTotals(0, 0, 0)
        }

        return weekTotal
    }
}
