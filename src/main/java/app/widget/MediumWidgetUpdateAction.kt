package app.widget

import F3.J_2
import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.events.LoadCommand
import com.melvanex.quran.R
import com.melvanex.quran.presentation.widgets.QuranMediumWidget
import Xe.G_2
import Xe.S_2

class MediumWidgetUpdateAction(
    private val context: Context,
    private val appWidgetId: Int,
    private val widget: QuranMediumWidget
) {
    suspend fun G_2.invoke() {
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Réinitialise les vues
            appWidgetManager.updateAppWidget(appWidgetId, null)
            S_2.b(50L)

            // Configuration des vues du widget
            val widgetLayout = widget.getWidgetLayout()
            val remoteViews = RemoteViews(context.packageName, widgetLayout)

            // Gestion des clics sur les widgets
            val clickEvent = J_2(context).apply {
                e()
                J_2.a(this, R.id.container)
            }
            remoteViews.setOnClickPendingIntent(R.id.listView, clickEvent.b())

            val isEnabled = widget.isPrayerCalculationEnabledUseCase.handle(LoadCommand)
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
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView)
            Log.d("WidgetUpdate", "Widget updated successfully for ID: $appWidgetId")
        } catch (e: Exception) {
            Log.e("WidgetUpdate", "Error in updateWidget: ${e.message}", e)
        }
    }
}
