package app.statistics

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger

/**
 * analyticsManager is public so that ActivityReminderLambda can log through it.
 */
class YourStatisticViewModel(
    val analyticsManager: AnalyticsLogger
) : ViewModel() {

    // The screen was opened from the weekly totals' notification: ActivityReminderLambda logs the click.
    suspend fun registerActivity() = ActivityReminderLambda(this)()
}
