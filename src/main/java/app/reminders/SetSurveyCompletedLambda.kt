/*
 * Marks the survey completed by passing a default request to the view model's refresher.
 */
package app.reminders

import app.survey.SurveyCompletedRequest

internal class SetSurveyCompletedLambda(val viewModel: SurveyViewModel) {
    suspend operator fun invoke() {
        viewModel.setSurveyCompletedUseCase.refresh(SurveyCompletedRequest())
    }
}
