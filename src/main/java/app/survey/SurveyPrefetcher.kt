/*
 * Handles the survey-popup-closed command by applying CloseSurveyPopupAction as an edit to the
 * main preferences DataStore.
 */
package app.survey

import app.events.Command
import app.events.CommandHandler
import app.repository.AppConfigBundle
import app.settings2.CloseSurveyPopupAction
import app.settings2.AppPreferences
import androidx.datastore.preferences.core.edit

class SurveyPrefetcher(private val surveyRepository: AppConfigBundle) : CommandHandler {
    override suspend fun handle(command: Command) = prefetch(command as SurveyPopupClosedRequest)

    /**
     * Requires mainPreferences to be an AppPreferences; the cast throws ClassCastException
     * otherwise.
     */
    suspend fun prefetch(action: SurveyPopupClosedRequest) {
        (surveyRepository.mainPreferences as AppPreferences).dataStore().edit(CloseSurveyPopupAction())
    }
}
