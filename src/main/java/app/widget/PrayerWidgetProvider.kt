/*
 * Base provider for prayer widgets that keeps each widget type current through a self-rescheduling
 * one-shot alarm. scheduleUpdates sets an exact alarm whose broadcast, with action
 * UPDATE_WIDGET.<type>, targets that type's widget class. onReceive matches the action, calls the
 * subclass's updateWidget for each instance and sets the next alarm only while instances remain.
 * onEnabled updates existing instances, onDisabled cancels the alarm, and forceUpdate cancels it,
 * broadcasts an immediate update and reschedules.
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import app.prayer.PrayerUtils

abstract class PrayerWidgetProvider : AppWidgetProvider() {
    abstract val widgetType: WidgetType

    /**
     * Called once per instance id from onEnabled and onReceive.
     */
    abstract fun updateWidget(context: Context, widgetType: WidgetType, appWidgetId: Int)

    override fun onDisabled(context: Context) {
        Log.d(TAG, "onDisabled() for widget $widgetType")
        super.onDisabled(context)
        cancelUpdates(context,widgetType)
    }

    override fun onEnabled(context: Context) {
        Log.d(TAG, "onEnabled() for widget $widgetType")
        super.onEnabled(context)
        val widgetIds = getWidgetIds(context, widgetType)
        for (appWidgetId in widgetIds) {
            updateWidget(context, widgetType, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive() for widget $widgetType")
        if (context == null || intent == null) {
            return
        }

        if (intent.action != null) {
            // All other actions, including the standard widget broadcasts, fall through to
            // super.onReceive so the usual callbacks still fire.
            if (intent.action?.startsWith("UPDATE_WIDGET") == true) {
                val action = intent.action ?: return
                // The type comes from the action, not this provider: "UPDATE_WIDGET.X" gives "X",
                // and valueOf throws if X names no WidgetType constant.
                val widgetType = WidgetType.valueOf(action.substringAfter("."))
                Log.d(TAG, "onUpdate(context) for widget: $widgetType")
                val appWidgetIds = getWidgetIds(context, widgetType)
                for (appWidgetId in appWidgetIds) {
                    updateWidget(context, widgetType, appWidgetId)
                }
                // With no instances left, no new alarm is set and the chain stops.
                if (appWidgetIds.isEmpty()) {
                    return
                } else {
                    // Reschedule the next update
                    scheduleUpdates(context, widgetType, widgetType.updateInterval)
                }
                return
            }
        }
        super.onReceive(context, intent)
    }

    companion object {
        private val TAG: String = PrayerWidgetProvider::class.java.name

        fun forceUpdate(context: Context, widgetType: WidgetType) {
            Log.d(TAG, "forceUpdatePrayer called for: $widgetType")

            // Both the broadcast's onReceive and updateAllWidgets reschedule; since
            // scheduleUpdates cancels before setting, only one alarm stays pending.
            cancelUpdates(context, widgetType)
            val intent = Intent(context, widgetType.widgetClass)
            intent.action = "UPDATE_WIDGET." + widgetType
            // Send the broadcast
            context.applicationContext.sendBroadcast(intent)
            // Reset the widget refresh manually...
            val refreshInterval = widgetType.updateInterval
            updateAllWidgets(context, widgetType, refreshInterval)
        }

        private fun updateAllWidgets(context: Context, widgetType: WidgetType, refreshInterval: Int) {
            Log.d(TAG, "updateAllWidgets")
            try {
                // Scheduling errors are logged and dropped, so forceUpdate never fails from them.
                scheduleUpdates(context, widgetType, refreshInterval)
            } catch (e: Exception) {
                Log.d(TAG, "Failed to update all widgets!")
            }
        }

        fun scheduleUpdates(context: Context, widgetType: WidgetType, refreshInterval: Int) {
            Log.d(TAG, "hasAnyWidgetOf: $widgetType")
            val appWidgetIds = getWidgetIds(context, widgetType)
            if (appWidgetIds.isEmpty()) {
                return
            }

            cancelUpdates(context, widgetType)
            try {
                // refreshInterval is in seconds: 60 sets the alarm 60,000 ms from now. setExact
                // fires once, which is why each handled update reschedules.
                Log.d(TAG, "scheduleUpdates() for widget $widgetType repeating every${refreshInterval}s")
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.setExact(
                    AlarmManager.RTC,
                    System.currentTimeMillis() + refreshInterval * 1000,
                    getUpdatePendingIntent(context, widgetType)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns every placed instance of the type's widget class, or an empty array when there
         * are none.
         */
        fun getWidgetIds(context: Context, widgetType: WidgetType): IntArray {
            return AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(
                    context.packageName,
                    widgetType.widgetClass.name
                )
            )
        }

        fun getUpdatePendingIntent(context: Context, widgetType: WidgetType): PendingIntent {
            Log.d(TAG, "getUpdatePendingIntent() for widget $widgetType")
            // Request code 0 plus a fixed target and action per type yield a matching
            // PendingIntent on every call. This lets cancelUpdates reach the alarm that setExact
            // set earlier.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0,
                Intent(context, widgetType.widgetClass).apply { action = "UPDATE_WIDGET.$widgetType" },
                PrayerUtils.combineFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            return pendingIntent
        }

        fun cancelUpdates(context: Context, widgetType: WidgetType) {
            Log.d(TAG, "cancelUpdates() for widget $widgetType")
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(getUpdatePendingIntent(context, widgetType))
        }
    }
}
