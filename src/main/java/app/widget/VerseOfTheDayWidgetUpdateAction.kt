/*
 * Builds new RemoteViews from the widget type's layout for one verse of the day widget. A tap on
 * the verse text is set to open the home screen. When the widget's repository returns Success, the
 * verse text and a reference formatted from chapter and verse number are written in. The views
 * then go to AppWidgetManager under this widget's id.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import app.events.LoadCommand
import com.melvanex.quran.R
import com.melvanex.quran.presentation.widgets.QuranVerseOfTheDayWidget
import kotlinx.coroutines.CoroutineScope
import result.Success

// The verse of the day widget's update (QuranVerseOfTheDayWidget.updateWidget): the verse of
// VerseOfTheDayRepository and its chapter and verse number; its text stays as it was when none is had.
class VerseOfTheDayWidgetUpdateAction(
    private val context: Context,
    private val widget: QuranVerseOfTheDayWidget,
    private val appWidgetId: Int
) {
    suspend fun CoroutineScope.invoke() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, widget.widgetType.layout)

        val clickEvent = NavDeepLinkBuilder(context).apply {
            setGraph(R.xml.main_navigation)
            setDestination(R.id.homeFragment)
        }
        // Only the verse text view carries the click; the reference line gets no pending intent.
        remoteViews.setOnClickPendingIntent(R.id.verse_of_the_day_text, clickEvent.createPendingIntent())

        val result = widget.verseOfTheDayRepository.handle(LoadCommand.INSTANCE)
        // Any result other than Success skips both setTextViewText calls, so neither text view is
        // set in these RemoteViews.
        if (result is Success) {
            val verse = result.data
            remoteViews.setTextViewText(R.id.verse_of_the_day_text, verse.text)
            remoteViews.setTextViewText(
                R.id.verse_of_the_day_reference,
                context.getString(R.string.verse_of_the_day_reference, verse.chapter, verse.verse)
            )
        }

        // Sent in both cases, so the click intent is applied even when no verse was loaded.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
