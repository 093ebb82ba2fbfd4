/*
 * Starts MainActivity under Robolectric, takes its SurveyViewModel and waits for the view model's
 * launched coroutines to end before reading what they stored or scheduled. Each test sets
 * ApiStandIn to answer the users settings path; close stops it, clears ServerSetting's property
 * and restores the default locale captured at construction. One test checks the first start's
 * language and WorkManager jobs, and the other routes widget intents through WidgetIntentLambda
 * and records the navigation events.
 */
package app.reminders

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.network.ApiStandIn
import app.network.ServerSetting
import app.quran.model.Language
import app.settings2.DataStoreHolder
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.utils.location.LocationWorker
import com.melvanex.quran.presentation.utils.location.PrayerSchedulingWorker
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()
    private var server: ApiStandIn? = null

    @After
    fun close() {
        Locale.setDefault(defaultLocale)
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // The view model as the program's start makes it: MainActivity's own
    private fun viewModel(): SurveyViewModel = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel

    // The stores are read once the view model's start is done: DataStore 1.1.1 fails a read that races the first
    // write of its file (the FileNotFoundException that this test saw while it polled the stores).
    private fun idleUntilStarted(viewModel: SurveyViewModel) {
        // The scope's Job has the view model's launched coroutines as children, so it shows when
        // they have all ended.
        val job = viewModel.viewModelScope.coroutineContext[Job]!!
        // The wait runs at most 1500 rounds, each running 10 ms of main-looper time and then
        // sleeping 10 ms of real time so background dispatchers can progress: about 15 s of real
        // waiting before it gives up.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (job.children.none { it.isActive }) return
            Thread.sleep(10)
        }
        throw AssertionError("the view model's start didn't end")
    }

    private fun state(work: String): WorkInfo.State? =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(work).get().singleOrNull()?.state

    @Test
    fun theFirstStartTakesTheDevicesLanguageAndSchedulesThePrayerWork() {
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        // The locale is set before the activity is built, so the first start reads Germany's
        // locale.
        Locale.setDefault(Locale.GERMANY)
        val viewModel = viewModel()

        idleUntilStarted(viewModel)
        val stored = runBlocking { viewModel.settingsRepository.settingsPreferences.dataStore.data.first() }
        // The language is stored as the enum's name, here GERMAN.
        assertEquals(Language.GERMAN.name, stored[DataStoreHolder.LANGUAGE_KEY])
        assertEquals(WorkInfo.State.ENQUEUED, state(PrayerSchedulingWorker.WORK_NAME))
        assertEquals(WorkInfo.State.ENQUEUED, state(LocationWorker.WORK_NAME))
        assertEquals(Language.GERMAN, runBlocking { viewModel.quranSettingsRepository.translationFlow.first() })
    }

    @Test
    fun aWidgetsStartGoesToItsPrayer() {
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        val viewModel = viewModel()
        idleUntilStarted(viewModel)
        val events = mutableListOf<NavigationEvent>()
        // Main.immediate subscribes at once, so no event from the routes below is missed.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.surveyEvents.collect { events += it } }
        fun route(intent: Intent) {
            // The routing runs in viewModelScope, so idleUntilStarted waits for it as one of the
            // scope's children.
            viewModel.viewModelScope.launch { WidgetIntentLambda(intent, viewModel, null)(this) }
            idleUntilStarted(viewModel)
        }

        // Past the onboarding (TestApp's start; the first start is OnBoardingScreenTest's): a widget's start goes to
        // its prayer; another start to its deep link (none here)
        route(Intent().putExtra("from_widget", true))
        route(Intent())
        // Only the widget's intent, marked with from_widget, leads to an event; the plain intent
        // adds none.
        assertEquals(listOf<NavigationEvent>(NavigateToActivePrayerTile), events)
        collector.cancel()
    }
}
