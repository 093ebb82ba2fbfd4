/*
 * Refreshes one medium widget that shows a list. It resets the widget, pauses briefly, rebuilds
 * RemoteViews from the widget type's layout and makes a tap open the home destination. It then
 * fills the views according to the prayer-calculation setting, pushes them and tells the list to
 * reload its data. Every exception is only logged, so callers never see a failure.
 */
package app.widget

import androidx.navigation.NavDeepLinkBuilder
import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.events.LoadCommand
import com.melvanex.quran.R
import com.melvanex.quran.presentation.widgets.QuranMediumWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MediumWidgetUpdateAction(
    private val context: Context,
    private val appWidgetId: Int,
    private val widget: QuranMediumWidget
) {
    suspend fun CoroutineScope.invoke() {
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Réinitialise les vues
            appWidgetManager.updateAppWidget(appWidgetId, null)
            // This delay is a suspension point; if the coroutine is cancelled here, the
            // CancellationException is caught by the handler below and logged like any other
            // error.
            delay(50L)

            // Configuration des vues du widget
            val widgetLayout = widget.widgetType.layout
            val remoteViews = RemoteViews(context.packageName, widgetLayout)

            // Gestion des clics sur les widgets
            val clickEvent = NavDeepLinkBuilder(context).apply {
                setGraph(R.xml.main_navigation)
                setDestination(R.id.homeFragment)
            }
            // The deep link opens the app at homeFragment within the main_navigation graph.
            remoteViews.setOnClickPendingIntent(R.id.listView, clickEvent.createPendingIntent())

            val isEnabled = widget.resourceProvider.handle(LoadCommand.INSTANCE)
            Log.d("WidgetUpdate", "isPrayerCalculationEnabled: $isEnabled")
            if (!isEnabled) {
                Log.d("WidgetUpdate", "Calling onPermissionDenied")
                QuranMediumWidget.onPermissionDenied(widget,context, remoteViews)
                Log.d("WidgetUpdate", "onPermissionDenied completed")
            } else {
                Log.d("WidgetUpdate", "Calling showWidgetInfo")
                QuranMediumWidget.showWidgetInfo(widget, context, remoteViews)
            }

            // Mise à jour du widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            // Pushing new RemoteViews does not by itself reload the list's items; this call asks
            // the list's data source to fetch them again.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
            Log.d("WidgetUpdate", "Widget updated successfully for ID: $appWidgetId")
        } catch (e: Exception) {
            Log.e("WidgetUpdate", "Error in updateWidget: ${e.message}", e)
        }
    }
}
