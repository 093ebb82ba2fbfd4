package scheduler

import android.content.Context
import app.widget.PrayerWidgetProvider

// The widget's next refresh, after its type's interval.
fun PrayerWidgetProvider.scheduleRefresh(context: Context) {
    PrayerWidgetProvider.scheduleUpdates(context, widgetType, widgetType.updateInterval)
}
