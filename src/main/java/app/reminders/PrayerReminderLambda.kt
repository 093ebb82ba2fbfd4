/*
 * Records a notification click under the prayer reminder label through the owner's analytics
 * manager.
 */
package app.reminders

import kotlinx.coroutines.CoroutineScope

class PrayerReminderLambda(private val owner: SurveyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.analyticsManager.logNotificationClick("prayer_reminder ")
    }
}
