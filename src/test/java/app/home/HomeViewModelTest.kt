package app.home

import analytics.screens.ScreenAnalyticsReporter
import android.content.Context
import android.os.Looper
import app.analytics.AnalyticsLogger
import app.analytics.LocationTimezoneUpdater
import app.analytics.LocationTracker
import app.analytics.WidgetRefreshManager
import app.constants2.StatisticRemoteDataSource
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.network3.NetworkMonitor
import app.playback.statisticRepository
import app.prayer.settings.DorneLixSource
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.GetNextPrayerFlowUseCase
import app.prayer.times.LocationCheckUseCase
import app.refresh.LocationRefreshChecker
import app.refresh.SettingsRefreshChecker
import app.repository.AnalyticsRepository
import app.repository.MainPreferencesRepository
import app.repository.ReviewRepository
import app.repository.SignedOutAuthRepository
import app.repository.TimeZoneFetcher
import app.repository.VersesRepository
import app.review.ReviewEligibilityChecker
import app.settings.SettingsGraph
import app.settings.flow.SyncSettingsUseCase
import app.settings2.AppPreferences
import app.settings2.ReviewStore
import app.settings2.VerseOfTheDayRepository as VerseOfTheDayStore
import app.statistics.sync.StatisticSyncUseCase
import app.statistics.sync.UpdateRemoteStatisticUseCase
import app.statistics.sync.WeeklyTotalsLoader
import app.verse2.VerseOfTheDayRepository
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prayer.model.PrayerUntilDuration
import result.Success
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val graph = SettingsGraph(context, database)
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun close() {
        scope.cancel()
        database.close()
    }

    private val viewModel by lazy { homeViewModel(context, database, graph) }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what didn't happen")
    }

    private fun chooseBerlin() = chooseBerlin(graph)

    @Test
    fun withALocationTheDaysPrayersAndTheNextOneAreShown() {
        chooseBerlin()
        var next: PrayerUntilDuration? = null
        scope.launch { viewModel.verseOfTheDayState.collect {} }
        scope.launch { viewModel.locationNameState.collect {} }
        scope.launch { viewModel.prayerFlowState.collect { next = it } }
        val moment = System.currentTimeMillis()
        idleUntil("the prayers and the next one shown") {
            viewModel.verseOfTheDayState.value.isNotEmpty() && next != null
        }

        val rows = viewModel.verseOfTheDayState.value
        val five = listOf(R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha)
        assertEquals(five, rows.map { it.prayerName }.filter { it in five })
        // In the order of the day, each with the notification setting of its row (Sunrise's off)
        val fiveTimes = rows.filter { it.prayerName in five }.map { it.prayerTime }
        assertEquals(fiveTimes.sorted(), fiveTimes)
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), rows.map { it.prayerId })
        assertFalse(rows.single { it.prayerName == R.string.reciting_quran }.isPrayerTimeEnabled)
        assertTrue(rows.single { it.prayerName == R.string.dhuhr }.isPrayerTimeEnabled)
        assertEquals("Berlin", viewModel.locationNameState.value)

        // The next prayer is the first one after this moment, today's or (after Isha) tomorrow's, counted down to
        val nextPrayer = next!!
        val upcoming = (rows.map { it.prayerTime } + rows.map { it.prayerTime + Duration.ofDays(1).toMillis() })
            .filter { it > moment }
        // (each calculation's times carry the milliseconds of its own moment; tomorrow's move by a minute or two)
        assertTrue(Math.abs(upcoming.min() - nextPrayer.prayer.alarmTime) < Duration.ofMinutes(3).toMillis())
        val left = nextPrayer.prayer.alarmTime - moment - nextPrayer.durationUntil.inWholeMilliseconds
        assertTrue("time left off by $left ms", left in -5_000L..5_000L)
    }

    @Test
    fun withoutALocationNoPrayersAreShownAndTheLocationIsToBeSet() {
        scope.launch { viewModel.verseOfTheDayState.collect {} }
        scope.launch { viewModel.locationNameState.collect {} }
        var confirmation: LocationConfirmationUIModel? = null
        scope.launch { viewModel.stateEvent.collect { confirmation = it } }
        idleUntil("the location's state shown") { confirmation != null }

        // Nothing to confirm, no place, and no prayer rows: the screen asks for a location
        assertEquals(LocationConfirmationUIModel(false, ""), confirmation)
        assertEquals("", viewModel.locationNameState.value)
        assertTrue(viewModel.verseOfTheDayState.value.isEmpty())
    }

    @Test
    fun declinedBackgroundLocationSwitchesToTheChosenPlaceConfirmedIsNotAskedAgain() {
        viewModel.listenSurah()
        idleUntil("the device's location switched off") {
            runBlocking { graph.locationRepository.observeLocations().first() } == Success(false)
        }
        viewModel.navigateToExplore()
        idleUntil("the background location's confirmation stored") {
            runBlocking { graph.locationRepository.locationPreferences.getBackgroundLocationConfirmedTime() }.epochSecond > 0
        }
    }
}

// The home view model as the object graph joins it, from the project's own classes (HomeFragmentTest too).
fun homeViewModel(context: Context, database: QuranDatabase, graph: SettingsGraph): HomeViewModel {
    val auth = SignedOutAuthRepository()
    val dispatchers = graph.dispatchers
    val statistics = statisticRepository(context, dispatchers, database, auth)
    val locationRepository = graph.locationRepository
    val settingsRepository = graph.settingsRepository
    val timezoneUpdater = LocationTimezoneUpdater(
        context, locationRepository, TimeZoneFetcher(), graph.scheduler, settingsRepository, dispatchers
    )
    val calculatePrayerTimes = CalculatePrayerTimesUseCase(context, locationRepository, timezoneUpdater, graph.scheduler)
    val reviewRepository = ReviewRepository(ReviewStore(context, dispatchers))
    val deviceIds = DeviceIdResolver(graph.deviceSettings)
    return HomeViewModel(
        statistics,
        settingsRepository,
        locationRepository,
        MainPreferencesRepository(AppPreferences(context, dispatchers)),
        graph.prayerTimesRepository,
        WeeklyTotalsLoader(statistics),
        LocationRefreshChecker(locationRepository, settingsRepository),
        SettingsRefreshChecker(locationRepository, settingsRepository),
        LocationCheckUseCase(locationRepository, settingsRepository),
        VerseOfTheDayRepository(
            VersesRepository(database.discoverDao()), VerseOfTheDayStore(context, dispatchers), deviceIds,
            DorneLixSource(settingsRepository)
        ),
        GetNextPrayerFlowUseCase(calculatePrayerTimes, dispatchers),
        calculatePrayerTimes,
        LocationTracker(settingsRepository, SyncSettingsUseCase(settingsRepository, graph.updateSettingsUseCase)),
        AnalyticsLogger(
            auth, deviceIds, ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers
        ),
        ReviewEligibilityChecker(reviewRepository),
        reviewRepository,
        WidgetRefreshManager(context),
        StatisticSyncUseCase(auth, statistics, UpdateRemoteStatisticUseCase(statistics, StatisticRemoteDataSource(), auth), context),
        DorneLixSource(settingsRepository),
        NetworkMonitor(context),
    )
}

// Berlin, chosen by the user (not the device's location).
fun chooseBerlin(graph: SettingsGraph) = runBlocking {
    graph.locationRepository.saveLatLng(LatLng(52.52, 13.40))
    graph.locationRepository.saveSelectedItem("Berlin")
    graph.locationRepository.setAutoLocation(false)
}
