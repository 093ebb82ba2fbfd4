/*
 * Saves the notifications setting subject to exact-alarm permission, then reruns notification
 * activation, waits one second and refreshes all widgets. On API 33 and above, missing permission
 * forces the setting to false and emits false on uiEvents; otherwise true is emitted.
 */
package app.alarm

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import app.events.LoadCommand
import kotlinx.coroutines.delay

internal suspend fun PrayerNotificationsViewModel.alarmPermission(context: Context, isEnabled: Boolean) {
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    if (Build.VERSION.SDK_INT >= 33) {
        if (am.canScheduleExactAlarms()) {
            uiEvents.emit(true)
            settingsRepository.setNotificationsEnabled(isEnabled)
        } else {
            uiEvents.emit(false)
            settingsRepository.setNotificationsEnabled(false)
        }
        activatePrayerNotificationsUseCase.handle(LoadCommand.INSTANCE)
        delay(1000)
        widgetManager.refreshAllWidgets()
    } else {
        // Below API 33 the requested value is stored unchecked and nothing is emitted on uiEvents.
        settingsRepository.setNotificationsEnabled(isEnabled)
        activatePrayerNotificationsUseCase.handle(LoadCommand.INSTANCE)
        delay(1000)
        widgetManager.refreshAllWidgets()
    }
}
