package app.reminders

import android.content.Context
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import analytics.screens.ScreenAnalyticsReporter
import analytics.screens.SyncedScreenReporter
import app.analytics.AccessibilityTracker
import app.analytics.AnalyticsLogger
import app.device.DeviceIdResolver
import app.database.openAppDatabase
import app.network.ApiStandIn
import app.network.ServerSetting
import app.playback.statisticRepository
import app.prayer.settings.ApplyLanguageUseCase
import app.prayer.times.LocationScheduleUseCase
import app.quran.model.Language
import app.repository.AnalyticsRepository
import app.repository.AppConfigBundle
import app.repository.MainPreferencesRepository
import app.repository.SignedOutAuthRepository
import app.settings.SettingsGraph
import app.settings2.AppPreferences
import app.settings2.DataStoreHolder
import app.statistics.sync.SyncReminderCheckUseCase
import app.support.AppContextHolder
import app.support.ContextHolder
import app.analytics.RemoteConfigManager
import app.survey.SurveyEligibilityChecker
import app.survey.SurveyPrefetcher
import app.survey.SurveyRefresher
import app.survey.SurveyUrlFetcher
import com.melvanex.quran.presentation.utils.location.LocationWorker
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val graph = SettingsGraph(context, database)
    private val preferences = AppPreferences(context, graph.dispatchers)
    private val defaultLocale = Locale.getDefault()
    private var server: ApiStandIn? = null

    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(context)

    @After
    fun close() {
        Locale.setDefault(defaultLocale)
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
        database.close()
    }

    // The view model as the object graph joins it.
    private fun viewModel(): SurveyViewModel {
        val auth = SignedOutAuthRepository()
        val analytics = AnalyticsLogger(
            auth, DeviceIdResolver(graph.deviceSettings),
            ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), graph.dispatchers
        )
        val mainRepository = MainPreferencesRepository(preferences)
        val config = AppConfigBundle(preferences, RemoteConfigManager().also { it.setUpRemoteConfig() })
        return SurveyViewModel(
            analytics,
            SyncedScreenReporter(AnalyticsRepository(database.analyticScreenNameDao()), analytics),
            mainRepository,
            SyncReminderCheckUseCase(mainRepository, statisticRepository(context, graph.dispatchers, database, auth)),
            graph.updateSettingsUseCase,
            graph.settingsRepository,
            graph.quranSettingsRepository,
            ApplyLanguageUseCase(graph.settingsRepository, graph.prayerTimesRepository),
            graph.dispatchers,
            LocationScheduleUseCase(graph.locationRepository, graph.settingsRepository, AppContextHolder(context), ContextHolder(context)),
            AccessibilityTracker(context, analytics, graph.dispatchers),
            SurveyEligibilityChecker(config),
            SurveyRefresher(config),
            SurveyUrlFetcher(config),
            SurveyPrefetcher(config),
        )
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what didn't happen")
    }

    private fun state(work: String): WorkInfo.State? =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(work).get().singleOrNull()?.state

    private fun storedLanguage() = runBlocking { graph.preferences.dataStore.data.first()[DataStoreHolder.LANGUAGE_KEY] }

    @Test
    fun theFirstStartTakesTheDevicesLanguageAndSchedulesThePrayerWork() {
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        Locale.setDefault(Locale.GERMANY)
        viewModel()

        idleUntil("the device's language stored") { storedLanguage() == Language.GERMAN.name }
        idleUntil("the prayer work scheduled") { state(PrayerSchedulingWorker.WORK_NAME) == WorkInfo.State.ENQUEUED }
        assertEquals(WorkInfo.State.ENQUEUED, state(LocationWorker.WORK_NAME))
        idleUntil("the translation in German") { runBlocking { graph.quranSettingsRepository.translationFlow.first() } == Language.GERMAN }
    }
}
