package app.reminders

// The main screen's routing on its start (WidgetIntentLambda, through SurveyViewModel.surveyEvents; MainActivity
// navigates). Written from their callers.
sealed interface NavigationEvent

/** The onboarding, while it isn't passed (the first start). */
object NavigateToFormatter : NavigationEvent

/** The app opened from a prayer widget: the home tab with its prayer tile. */
object NavigateToActivePrayerTile : NavigationEvent

/** The prayer screen that was viewed last. */
object NavigateToPrayer : NavigationEvent
