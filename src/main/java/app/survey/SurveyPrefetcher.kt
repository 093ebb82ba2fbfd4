package app.survey

import app.events.Command
import app.events.CommandHandler
import app.repository.AppConfigBundle
import app.settings2.SurveyPopupClosedFlagAction
import payment.FlowUtils

class SurveyPrefetcher(private val surveyRepository: AppConfigBundle) : CommandHandler {
    override suspend fun handle(command: Command) = prefetch(command as SurveyPopupClosedRequest)

    suspend fun prefetch(action: SurveyPopupClosedRequest) {
        FlowUtils.runAction(
            preferences = surveyRepository.mainPreferences.store,
            action = SurveyPopupClosedFlagAction
        )
    }
}
