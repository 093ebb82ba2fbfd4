package app.survey

import app.events.Command

// What SurveyEligibilityChecker weighs: where the popup would show, whether the app may post push
// messages, and whether the onboarding is finished.
data class ButtonClickListener(
    val displayMode: DisplayMode,
    val hasPushPermission: Boolean,
    val onboardingPassed: Boolean,
) : Command
