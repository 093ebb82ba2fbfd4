package app.survey

// Where the survey's popup would be shown from: the app opened by a push message, or in the foreground.
enum class DisplayMode {
    /**
     * SurveyEligibilityChecker receives this through ButtonClickListener.displayMode.
     */
    FROM_PUSH,
    FOREGROUND,
}
