package app.survey

import app.events.Command
import app.events.CommandHandler
import app.repository.AppConfigBundle
import app.settings2.SurveyCompletedFlagAction
import payment.FlowUtils

class SurveyRefresher(private val surveyRepository: AppConfigBundle) : CommandHandler {
    override suspend fun handle(command: Command) = refresh(command as SurveyCompletedRequest)

    suspend fun refresh(action: SurveyCompletedRequest) {
        FlowUtils.runAction(
            preferences = surveyRepository.mainPreferences.store,
            action = SurveyCompletedFlagAction
        )
    }
}
