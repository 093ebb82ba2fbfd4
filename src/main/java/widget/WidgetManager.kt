package widget

import android.content.Context
import app.widget.PrayerWidgetProvider
import app.widget.WidgetType

// The home-screen widgets brought up to date (StatisticSyncUseCase, after the statistics' sync): each kind of widget
// asked to update (PrayerWidgetProvider.forceUpdate).
object WidgetManager {
    fun update(context: Context) {
        WidgetType.entries.forEach { PrayerWidgetProvider.forceUpdate(context, it) }
    }
}
