package receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import app.widget.WidgetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// A receiver's work off the main thread, the broadcast kept alive until it ends; its errors are logged.
fun BroadcastReceiver.runSafely(block: suspend () -> Unit) {
    val pending = goAsync()
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        try {
            block()
        } catch (e: Exception) {
            Log.e(this@runSafely.javaClass.simpleName, "widget update failed", e)
        } finally {
            pending?.finish()
        }
    }
}

// Fills the widget's layout (its WidgetType's) and hands it to the widget with the id.
suspend inline fun <reified T> Context.updateWidget(id: Int, fill: (RemoteViews) -> Unit) {
    val type = WidgetType.values().first { it.widgetClass == T::class.java }
    val views = RemoteViews(packageName, type.layout)
    fill(views)
    AppWidgetManager.getInstance(this).updateAppWidget(id, views)
}
