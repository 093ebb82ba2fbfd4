/*
 * Runs alarmPermission inside a supervisorScope and suspends until it and any children finish.
 */
package app.alarm

import android.content.Context
import kotlinx.coroutines.supervisorScope

internal suspend fun PrayerNotificationsViewModel.launchAlarmPermission(context: Context, isEnabled: Boolean) = supervisorScope {
    alarmPermission(context, isEnabled)
}
