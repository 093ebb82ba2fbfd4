/*
 * Runs a remote statistics sync and a widget refresh when a user is signed in and the stored last
 * sync time is behind. load() reads the last sync timestamp as a UTC time and compares the second
 * value of its dayBounds() with now. Only when that value is earlier does it call syncStatistics()
 * and then WidgetManager.update().
 */
package app.statistics.sync

import android.content.Context
import app.repository.AuthRepository
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import kotlinx.coroutines.flow.first
import payment.dayBounds
import app.repository.StatisticSyncRepository
import widget.WidgetManager
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

class StatisticSyncUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val statisticRepository: StatisticSyncRepository,
    private val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase,
    private val context: Context
) : CommandHandler {
    override suspend fun handle(command: Command) =
        (command as LoadCommand).load()

    suspend fun LoadCommand.load() {
        // With no current user id, nothing is read or synced.
        if (authRepository.getCurrentUserId() != null) {
            val lastSyncTime = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(statisticRepository.statisticPreferences.lastSyncTimestamp.first()),
                ZoneId.of("UTC")
            )
            if (lastSyncTime.dayBounds().second < Instant.now().toEpochMilli()) {
                syncRemoteStatisticUseCase.syncStatistics()
                WidgetManager.update(context)
            }
        }
    }
}
