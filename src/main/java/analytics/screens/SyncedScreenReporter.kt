/*
 * Reports stored screen views as one session-over log and then empties the store. Any command
 * triggers the report, and a failed read ends it without logging.
 */
package analytics.screens

import app.analytics.AnalyticsLogger
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.repository.AnalyticsRepository
import result.Success

class SyncedScreenReporter(
    val analyticRepository: AnalyticsRepository,
    val analyticsManager: AnalyticsLogger
) : CommandHandler {

    override suspend fun handle(command: Command) {
        reportSyncedScreens()
    }

    suspend fun reportSyncedScreens() {
        val unsyncedScreens = when (val result = analyticRepository.getAnalyticsEvents()) {
            is Success -> result.data
            else -> return
        }

        if (unsyncedScreens.isNotEmpty()) {
            // The first stored row names the session, and the row count becomes its size.
            val earliestEntry = unsyncedScreens.first()

            analyticsManager.logSessionOver(earliestEntry.screenName, unsyncedScreens.size)

            // Clearing only follows a logged, non-empty batch, so an empty list clears nothing.
            analyticRepository.clearAnalyticsEvents()
        }
    }
}
