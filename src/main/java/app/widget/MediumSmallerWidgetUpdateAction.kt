/*
 * Follows the same flow as the big widget's update action, for the medium-smaller widget. It
 * builds fresh RemoteViews from the widget's layout and adds a click PendingIntent on its
 * open-Quran view. The prayer-calculation setting then chooses between default values and
 * refreshed content, and the result is pushed as a full update for appWidgetId.
 */
package app.widget

import F3.J_2
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.events.LoadCommand
import com.melvanex.quran.R
import com.melvanex.quran.presentation.widgets.QuranMediumSmallerWidget
import Xe.G_2

class MediumSmallerWidgetUpdateAction(
    private val context: Context,
    private val widget: QuranMediumSmallerWidget,
    private val appWidgetId: Int
) {
    suspend fun G_2.invoke() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetLayout = widget.getWidgetLayout()
        val remoteViews = RemoteViews(context.packageName, widgetLayout)

        // Gestion des clics sur les widgets
        val clickEvent = J_2(context).apply {
            e()
            J_2.a(this, R.id.container)
        }
        remoteViews.setOnClickPendingIntent(R.id.WIDGET_OPEN_QURAN_MEDIUM_SMALLER, clickEvent.b())

        // This flag alone picks the branch; both helpers write into the same remoteViews that is
        // pushed below.
        val isEnabled = widget.isPrayerCalculationEnabledUseCase.handle(LoadCommand)
        if (!isEnabled) {
            // Calling the same logic as onPermissionDenied
            QuranMediumSmallerWidget.defaultValue(widget,context, remoteViews)
        } else {
            // Unlike the big widget's helper, refreshWidget here takes the RemoteViews before the
            // Context.
            QuranMediumSmallerWidget.refreshWidget(widget, remoteViews, context)
        }

        // Update the app widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
