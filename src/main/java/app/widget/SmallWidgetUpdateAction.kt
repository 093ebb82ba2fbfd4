/*
 * Builds new RemoteViews from the widget type's layout for one small widget instance and hands
 * them to AppWidgetManager. A tap on the main area opens the home screen of the main navigation
 * graph. The widget's resource provider decides whether showWidgetInfo fills in the prayer details
 * or the location hint replaces the main area.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import app.events.LoadCommand
import com.melvanex.quran.R
import com.melvanex.quran.presentation.widgets.QuranSmallWidget
import kotlinx.coroutines.CoroutineScope

// The small widget's update (QuranSmallWidget.updateWidget), as MediumWidgetUpdateAction updates the
// medium one: the next prayer and the time left, or the hint to set a location.
class SmallWidgetUpdateAction(
    private val context: Context,
    private val widget: QuranSmallWidget,
    private val appWidgetId: Int
) {
    suspend fun CoroutineScope.invoke() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, widget.widgetType.layout)

        val clickEvent = NavDeepLinkBuilder(context).apply {
            setGraph(R.xml.main_navigation)
            setDestination(R.id.homeFragment)
        }
        remoteViews.setOnClickPendingIntent(R.id.widgetMain, clickEvent.createPendingIntent())

        // A false result hides widgetMain and shows show_coordinates in its place. Only a true
        // result lets showWidgetInfo write into these views.
        if (!widget.resourceProvider.handle(LoadCommand.INSTANCE)) {
            remoteViews.setViewVisibility(R.id.widgetMain, View.GONE)
            remoteViews.setViewVisibility(R.id.show_coordinates, View.VISIBLE)
        } else {
            QuranSmallWidget.showWidgetInfo(widget, context, remoteViews)
        }

        // The RemoteViews sent here replace what this widget id showed, so this call has to follow
        // every change above.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
