/*
 * Decides whether to show the survey popup by refreshing remote config, then combining stored
 * completion and dismissal flags with the caller's push permission, onboarding and display mode.
 * It returns true to show the popup and logs each decision.
 */
package app.survey

import android.util.Log
import app.events.Command
import app.events.CommandHandler
import app.repository.AppConfigBundle

class SurveyEligibilityChecker(private val surveyRepository: AppConfigBundle) : CommandHandler {
    /**
     * Casts the command, so any command that is not a ButtonClickListener throws
     * ClassCastException.
     */
    override suspend fun handle(command: Command) = checkEligibility(command as ButtonClickListener)

    suspend fun checkEligibility(state: ButtonClickListener): Boolean {
        // Fetch remote config before reading the flags
        surveyRepository.remoteConfigManager.fetchRemoteConfig()

        val surveyActive = false
        val surveyCompleted = surveyRepository.mainPreferences.isSurveyCompleted()
        val popupClosed = surveyRepository.mainPreferences.isSurveyPopupClosed()
        val hasPushPermission = state.hasPushPermission
        val displayMode = state.displayMode

        // A push-opened display needs only an active, uncompleted survey; the foreground path also
        // needs the popup not dismissed, no push permission and passed onboarding, so FOREGROUND
        // with hasPushPermission true always skips.
        val surveyTrigger = when (displayMode) {
            DisplayMode.FROM_PUSH -> {
                Log.d("SurveyFlow", "CheckSurveyEligibility - FROM_PUSH - Flags: surveyActive=$surveyActive, completed=$surveyCompleted, popupClosed=$popupClosed")
                surveyActive && !surveyCompleted
            }
            DisplayMode.FOREGROUND -> {
                val onboardingPassed = state.onboardingPassed
                Log.d("SurveyFlow", "CheckSurveyEligibility - FOREGROUND - Flags: surveyActive=$surveyActive, completed=$surveyCompleted, popupClosed=$popupClosed, hasPushPermission=$hasPushPermission, onboardingPassed=$onboardingPassed")
                surveyActive && !surveyCompleted && !popupClosed && !hasPushPermission && onboardingPassed
            }
        }

        if (surveyTrigger) {
            Log.i("SurveyFlow", "CheckSurveyEligibility - DECISION: SHOW popup (type=$displayMode)")
        } else {
            Log.i("SurveyFlow", "CheckSurveyEligibility - DECISION: SKIP popup (conditions not met)")
        }
        return surveyTrigger
    }
}
