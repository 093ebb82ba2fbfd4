package analytics.screens

import app.analytics2.ContentType
import app.database.entity.AnalyticScreenNameEntity
import app.events.CommandHandler
import app.repository.AnalyticsRepository
import java.time.Instant

class ScreenAnalyticsReporter(val analyticRepository: AnalyticsRepository) : CommandHandler<ScreenNameParams> {

    override suspend fun handle(command: ScreenNameParams) {
        recordScreenView(command)
    }

    suspend fun recordScreenView(params: ScreenNameParams) {
        val screenType = ContentType.valueOf(params.screenName)
        val recordParams = AnalyticScreenNameEntity(screenType.label, screenType.id, Instant.now().toEpochMilli())
        analyticRepository.insertAnalyticsEvent(recordParams)
    }
}
