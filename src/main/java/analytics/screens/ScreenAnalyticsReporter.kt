/*
 * Turns a screen-name command into a timestamped analytics row. handle casts any command to
 * ScreenNameParams, and recordScreenView resolves the name as a ContentType constant, then stores
 * its label, id and the current epoch millis. trackQueuePlayType does the same from a coroutine on
 * the caller's scope when a content type is given.
 */
package analytics.screens

import app.analytics2.ContentType
import app.database.entity.AnalyticScreenNameEntity
import app.events.Command
import app.events.CommandHandler
import app.repository.AnalyticsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant

class ScreenAnalyticsReporter(val analyticRepository: AnalyticsRepository) : CommandHandler {

    override suspend fun handle(command: Command) {
        recordScreenView(command as ScreenNameParams)
    }

    suspend fun recordScreenView(params: ScreenNameParams) {
        // valueOf throws IllegalArgumentException when the name matches no constant, so nothing is
        // inserted.
        val screenType = ContentType.valueOf(params.screenName)
        val recordParams = AnalyticScreenNameEntity(screenType.label, screenType.id, Instant.now().toEpochMilli())
        analyticRepository.insertAnalyticsEvent(recordParams)
    }

    // A verse played from a content screen counts as a visit of that screen.
    fun trackQueuePlayType(scope: CoroutineScope, contentType: ContentType?, playedInQueue: Boolean, contentId: String) {
        contentType ?: return
        scope.launch { recordScreenView(ScreenNameParams(contentType.name)) }
    }
}
