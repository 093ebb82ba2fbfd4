package com.melvanex.quran.presentation.widgets

import android.Manifest
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.database.openAppDatabase
import app.di.Screens
import app.prayer.times.PrayerTimesLoader
import app.quran.model.Language
import app.repository.PrayerTimesRepository
import app.settings2.DataStoreHolder
import app.settings2.VerseOfTheDayRepository
import app.widget.WidgetType
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import app.events.LoadCommand
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The widgets as the home tab refreshes them (PrayerWidgetProvider.forceUpdate's intent): each one on the
// home screen, made through AppWidgetManager's shadow, is filled by its update (the widgets inject themselves
// through the object graph).
@RunWith(RobolectricTestRunner::class)
class WidgetUpdateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    private val database: QuranDatabase = openAppDatabase(context)
    private val prayerTimesRepository = component.prayerRepositoryProvider.get() as PrayerTimesRepository
    // Each update's views made anew, so that a finished update is read whole
    private val appWidgetManager = shadowOf(AppWidgetManager.getInstance(context)).apply { alwaysRecreateViewsDuringUpdate = true }

    @After
    fun close() {
        database.close()
    }

    // The widget's update as forceUpdate sends it; its views once its work (off the main thread) has set [id]
    // and, where given, [done] holds (an update that is still running may have filled only some of its rows).
    // Sent again every ten seconds, as the widget's refresh alarm would: an update that failed (its errors are
    // logged) leaves the widget as it was.
    private fun update(type: WidgetType, widgetId: Int, id: Int, done: (View) -> Boolean = { true }): View {
        // The widget class is made by reflection, so it needs a constructor with no arguments.
        val provider = type.widgetClass.getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver
        // The update is given 60 seconds in all, then the test fails with "the widget was not
        // updated".
        val deadline = System.currentTimeMillis() + 60_000
        // Zero makes the first pass send the update at once.
        var next = 0L
        while (System.currentTimeMillis() < deadline) {
            if (System.currentTimeMillis() >= next) {
                provider.onReceive(context, Intent(context, type.widgetClass).setAction("UPDATE_WIDGET.$type"))
                // Sent again only after 10 seconds have passed, not on every poll.
                next = System.currentTimeMillis() + 10_000
            }
            // Runs what the update posted to the main looper before the views are read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val view = appWidgetManager.getViewFor(widgetId)
            // A missing text view counts as empty, so the loop keeps waiting.
            if ((view.findViewById<TextView>(id)?.text ?: "").isNotEmpty() && done(view)) return view
            // Each poll waits 50 ms, which gives the update's background work time to run.
            Thread.sleep(50)
        }
        throw AssertionError("the widget was not updated")
    }

    // The [column] of the verses' table for the verse that the widget's reference names
    private fun shownVerse(view: View, column: String): String {
        // The reference reads as "chapter:verse", for example "2:255" gives chapter 2 and verse
        // 255; any other shape throws here.
        val (chapter, verse) = view.findViewById<TextView>(R.id.verse_of_the_day_reference).text.split(":").map { it.toInt() }
        // Chapter and verse are passed as bound arguments, but the column name is put into the SQL
        // text, so callers pass only a column name.
        return database.openHelper.readableDatabase
            .query("SELECT $column FROM verses WHERE chapter = ? AND verse = ?", arrayOf<Any>(chapter, verse))
            .use { it.moveToFirst(); it.getString(0) }
    }

    @Test
    fun theBigWidgetShowsTheNextPrayerAtTheDevicesLocation() {
        // The permission and last known location are set before the widget is made, so its update
        // can find a location.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
        val widgetId = appWidgetManager.createWidget(QuranBigWidget::class.java, R.layout.widget_big)
        val rows = listOf(R.id.tvFajr, R.id.tvDuhr, R.id.tvAsr, R.id.tvMaghrib, R.id.tvIshaa)
        val prayerNames = listOf(R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha).map { context.getString(it) }

        // Waits for all five rows to show their names, not only the selected prayer.
        val view = update(WidgetType.BIG, widgetId, R.id.tvSelectedPrayer) { v -> rows.map { v.findViewById<TextView>(it).text.toString() } == prayerNames }

        // As the widget's loader gives them at this moment
        val details = runBlocking { PrayerTimesLoader(Screens.calculatePrayerTimesUseCase(component), prayerTimesRepository).handle(LoadCommand.INSTANCE) }
        // Computed after the widget's update; if a prayer time passes between the two, they can
        // differ. The !! throws if the loader gives no next prayer.
        assertEquals(context.getString(details.nextPrayer!!.prayerIndex), view.findViewById<TextView>(R.id.tvSelectedPrayer).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutContent).visibility)
        assertEquals(prayerNames, rows.map { view.findViewById<TextView>(it).text.toString() })
        // The current prayer's row is marked, and only that one
        val marks = listOf(R.id.ivFajrNotification, R.id.ivDuhrNotification, R.id.ivAsrNotification, R.id.ivMaghribNotification, R.id.ivIshaaNotification)
        // The marked row is the previous main prayer's row.
        val current = context.getString(details.previousMainPrayer!!.prayerIndex)
        assertEquals(prayerNames.map { it == current }, marks.map { view.findViewById<View>(it).visibility == View.VISIBLE })
    }

    @Test
    fun theVerseOfTheDayWidgetShowsTheDaysVerse() {
        val widgetId = appWidgetManager.createWidget(QuranVerseOfTheDayWidget::class.java, R.layout.widget_verse_of_the_day)

        val view = update(WidgetType.VERSE_OF_THE_DAY, widgetId, R.id.verse_of_the_day_reference)

        assertEquals(shownVerse(view, "text"), view.findViewById<TextView>(R.id.verse_of_the_day_text).text.toString())
    }

    @Test
    fun inGermanTheDaysFirstUpdateShowsTheGermanText() = runBlocking {
        (component.prefsProvider.get() as DataStoreHolder).dataStore().edit { it[DataStoreHolder.LANGUAGE_KEY] = Language.GERMAN.name }
        (component.themePreferencesProvider.get() as VerseOfTheDayRepository).setLastSyncDate(Instant.EPOCH)
        val widgetId = appWidgetManager.createWidget(QuranVerseOfTheDayWidget::class.java, R.layout.widget_verse_of_the_day)

        val view = update(WidgetType.VERSE_OF_THE_DAY, widgetId, R.id.verse_of_the_day_reference)

        // The text is compared with the german_text column, not the text column.
        assertEquals(shownVerse(view, "german_text"), view.findViewById<TextView>(R.id.verse_of_the_day_text).text.toString())
    }
}
