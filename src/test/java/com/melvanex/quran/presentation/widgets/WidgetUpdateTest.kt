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
import app.analytics.LocationTimezoneUpdater
import app.analytics.PrayerAlarmScheduler
import app.analytics.injectMembers
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.device.DeviceIdResolver
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.prayer.settings.DorneLixSource
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.PrayerTimesLoader
import app.prayer.times.ShouldPromptUseCase
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.repository.TimeZoneFetcher
import app.repository.VersesRepository
import app.settings2.DataStoreHolder
import app.settings2.DeviceSettings
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings2.VerseOfTheDayRepository as VerseOfTheDayStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import app.verse2.VerseOfTheDayRepository
import app.widget.WidgetType
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import app.events.LoadCommand
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The widgets as the home tab refreshes them (PrayerWidgetProvider.forceUpdate's intent): each one on the
// home screen, made through AppWidgetManager's shadow, is filled by its update.
@RunWith(RobolectricTestRunner::class)
class WidgetUpdateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val locationRepository = LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context))
    private val prayerTimesRepository = PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))
    private val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository)
    private val settingsRepository = SettingsRepository(
        DataStoreHolder(context, dispatchers), scheduler,
        SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
    )
    private val timezoneUpdater =
        LocationTimezoneUpdater(context, locationRepository, TimeZoneFetcher(), scheduler, settingsRepository, dispatchers)
    private val calculatePrayerTimes = CalculatePrayerTimesUseCase(context, locationRepository, timezoneUpdater, scheduler)
    // Each update's views made anew, so that a finished update is read whole
    private val appWidgetManager = shadowOf(AppWidgetManager.getInstance(context)).apply { alwaysRecreateViewsDuringUpdate = true }

    @Before
    fun injectTheWidgets() {
        injectMembers(
            QuranBigWidget::class.java to {
                (it as QuranBigWidget).getWidgetPrayersUseCase = PrayerTimesLoader(calculatePrayerTimes, prayerTimesRepository)
                it.prayerTimesRepository = prayerTimesRepository
                it.prayerUseCase = ShouldPromptUseCase(locationRepository, settingsRepository)
                it.locationRepository = locationRepository
            },
            QuranVerseOfTheDayWidget::class.java to {
                (it as QuranVerseOfTheDayWidget).verseOfTheDayRepository = VerseOfTheDayRepository(
                    VersesRepository(database.discoverDao()), VerseOfTheDayStore(context, dispatchers),
                    DeviceIdResolver(DeviceSettings(context, dispatchers)), DorneLixSource(settingsRepository)
                )
            },
        )
    }

    @After
    fun close() {
        database.close()
    }

    // The widget's update as forceUpdate sends it; its views once its work (off the main thread) has set [id]
    // and, where given, [done] holds (an update that is still running may have filled only some of its rows).
    // Sent again every ten seconds, as the widget's refresh alarm would: an update that failed (its errors are
    // logged) leaves the widget as it was.
    private fun update(type: WidgetType, widgetId: Int, id: Int, done: (View) -> Boolean = { true }): View {
        val provider = type.widgetClass.getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver
        val deadline = System.currentTimeMillis() + 60_000
        var next = 0L
        while (System.currentTimeMillis() < deadline) {
            if (System.currentTimeMillis() >= next) {
                provider.onReceive(context, Intent(context, type.widgetClass).setAction("UPDATE_WIDGET.$type"))
                next = System.currentTimeMillis() + 10_000
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val view = appWidgetManager.getViewFor(widgetId)
            if ((view.findViewById<TextView>(id)?.text ?: "").isNotEmpty() && done(view)) return view
            Thread.sleep(50)
        }
        throw AssertionError("the widget was not updated")
    }

    @Test
    fun theBigWidgetShowsTheNextPrayerAtTheDevicesLocation() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
        val widgetId = appWidgetManager.createWidget(QuranBigWidget::class.java, R.layout.widget_big)
        val rows = listOf(R.id.tvFajr, R.id.tvDuhr, R.id.tvAsr, R.id.tvMaghrib, R.id.tvIshaa)
        val prayerNames = listOf(R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha).map { context.getString(it) }

        val view = update(WidgetType.BIG, widgetId, R.id.tvSelectedPrayer) { v -> rows.map { v.findViewById<TextView>(it).text.toString() } == prayerNames }

        // As the widget's loader gives them at this moment
        val details = runBlocking { PrayerTimesLoader(calculatePrayerTimes, prayerTimesRepository).handle(LoadCommand.INSTANCE) }
        assertEquals(context.getString(details.nextPrayer!!.prayerIndex), view.findViewById<TextView>(R.id.tvSelectedPrayer).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutContent).visibility)
        assertEquals(prayerNames, rows.map { view.findViewById<TextView>(it).text.toString() })
        // The current prayer's row is marked, and only that one
        val marks = listOf(R.id.ivFajrNotification, R.id.ivDuhrNotification, R.id.ivAsrNotification, R.id.ivMaghribNotification, R.id.ivIshaaNotification)
        val current = context.getString(details.previousMainPrayer!!.prayerIndex)
        assertEquals(prayerNames.map { it == current }, marks.map { view.findViewById<View>(it).visibility == View.VISIBLE })
    }

    @Test
    fun theVerseOfTheDayWidgetShowsTheDaysVerse() {
        val widgetId = appWidgetManager.createWidget(QuranVerseOfTheDayWidget::class.java, R.layout.widget_verse_of_the_day)

        val view = update(WidgetType.VERSE_OF_THE_DAY, widgetId, R.id.verse_of_the_day_reference)

        val (chapter, verse) = view.findViewById<TextView>(R.id.verse_of_the_day_reference).text.split(":").map { it.toInt() }
        val text = database.openHelper.readableDatabase
            .query("SELECT text FROM verses WHERE chapter = ? AND verse = ?", arrayOf<Any>(chapter, verse))
            .use { it.moveToFirst(); it.getString(0) }
        assertEquals(text, view.findViewById<TextView>(R.id.verse_of_the_day_text).text.toString())
    }
}
