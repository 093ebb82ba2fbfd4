/*
 * Decides whether a sync reminder is due. When it is, it returns true and stores a new time
 * through updateLastSyncTime(). Any non-zero minute, verse or day count, or a first launch,
 * returns false before any preference is read. Otherwise the stored goal reminder time decides the
 * result.
 */
package app.statistics.sync

import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import payment.dayBounds
import app.repository.MainPreferencesRepository
import app.repository.StatisticSyncRepository
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

class SyncReminderCheckUseCase @Inject constructor(
    private val mainRepository: MainPreferencesRepository,
    private val statisticRepository: StatisticSyncRepository
) : CommandHandler {
    override suspend fun handle(
        command: Command
    ) = (command as LoadCommand).load()

    suspend fun LoadCommand.load(): Boolean {
        val counts = statisticRepository.getStatisticCounts()

        if ((counts.minutes != 0 || counts.verses != 0 || counts.days != 0) ||
            mainRepository.mainPreferences.isFirstLaunch()
        ) {
            return false
        }

        val rightFlow = statisticRepository.statisticPreferences.readGoalReminderTime()
        val startOfDay = ZonedDateTime.now().dayBounds().first

        // Zero means nothing has been stored yet, so the start of today is written and the
        // reminder is due at once.
        return if (rightFlow == 0L) {
            statisticRepository.updateLastSyncTime(startOfDay)
            true
        } else {
            val nextSync = ZonedDateTime.ofInstant(Instant.ofEpochMilli(rightFlow), ZoneId.systemDefault())
                .plusMonths(1).dayBounds().first
            // For a time stored on the 10th of one month, nextSync is the first dayBounds() value
            // of the 10th a month later. On that date the two values are equal and the result is
            // false; true comes from a later day.
            if (startOfDay > nextSync) {
                statisticRepository.updateLastSyncTime(Instant.now().toEpochMilli())
                true
            } else {
                false
            }
        }
    }
}
