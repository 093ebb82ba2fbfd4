/*
 * When invoked, logs an "activity_reminder" notification click through the view model's analytics
 * logger.
 */
package app.statistics

class ActivityReminderLambda(
    private val viewModel: YourStatisticViewModel
) {

    suspend operator fun invoke() {
        viewModel.analyticsManager.logNotificationClick("activity_reminder")
    }
}
