/*
 * Handles the survey-completed command by applying MarkSurveyCompletedAction as an edit to the
 * main preferences DataStore.
 */
package app.survey

import app.events.Command
import app.events.CommandHandler
import app.repository.AppConfigBundle
import app.settings2.MarkSurveyCompletedAction
import app.settings2.AppPreferences
import androidx.datastore.preferences.core.edit

class SurveyRefresher(private val surveyRepository: AppConfigBundle) : CommandHandler {
    override suspend fun handle(command: Command) = refresh(command as SurveyCompletedRequest)

    /**
     * Requires mainPreferences to be an AppPreferences; the cast throws ClassCastException
     * otherwise.
     */
    suspend fun refresh(action: SurveyCompletedRequest) {
        (surveyRepository.mainPreferences as AppPreferences).dataStore().edit(MarkSurveyCompletedAction())
    }
}
