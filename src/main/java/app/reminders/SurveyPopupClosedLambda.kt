/*
 * Calls prefetch on the view model's popup-closed use case with a default
 * SurveyPopupClosedRequest.
 */
package app.reminders

import app.survey.SurveyPopupClosedRequest

internal class SurveyPopupClosedLambda(val viewModel: SurveyViewModel) {
    suspend operator fun invoke() {
        viewModel.setSurveyPopupClosedUseCase.prefetch(SurveyPopupClosedRequest())
    }
}
