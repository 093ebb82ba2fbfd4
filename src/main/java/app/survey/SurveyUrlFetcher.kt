/*
 * Returns the survey URL from remote config, read after a fresh fetch; the incoming command's
 * contents are never inspected, so any command yields the same URL.
 */
package app.survey

import app.events.Command
import app.events.CommandHandler
import app.repository.AppConfigBundle

class SurveyUrlFetcher(private val surveyRepository: AppConfigBundle) : CommandHandler {
    override suspend fun handle(command: Command) = getSurveyUrl()

    suspend fun getSurveyUrl(): String {
        // Fetch remote config before reading the URL
        surveyRepository.remoteConfigManager.fetchRemoteConfig()
        return surveyRepository.remoteConfigManager.getSurveyUrl()
    }
}
