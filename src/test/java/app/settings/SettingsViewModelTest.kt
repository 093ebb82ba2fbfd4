/*
 * Drives SettingsViewModel and LanguageViewModel as the graph's view-model factories create them,
 * checking what they store and which messages they emit. Repositories for auth, statistics,
 * bookmarks, remote bookmarks and prayer times come from the application's component, and a
 * freshly opened database is queried directly to count rows. The settings repository and the
 * settings view model are lazy, so a test can start ApiStandIn before either is built. Flows are
 * collected on a Main.immediate scope, and idleUntil advances the Robolectric main looper while
 * work elsewhere completes. After each test the scope is cancelled, the server stopped, the
 * ServerSetting property cleared and the database closed.
 */
package app.settings

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.VerseBookmarkParams
import app.database.openAppDatabase
import app.di.AppComponent2
import app.di.FragmentProviders
import app.language.LanguageViewModel
import app.network.ApiStandIn
import app.network.ServerSetting
import app.quran.model.Language
import app.quran.model.Verse
import app.repository.BookmarkRepository
import app.repository.AuthRepository
import app.repository.PrayerTimesRepository
import app.repository.RemoteBookmarkRepository
import app.repository.SettingsRepository
import app.repository.StatisticSyncRepository
import app.settings2.DataStoreHolder
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import bridge.SwitchMembersInjector
import com.melvanex.quran.presentation.App
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import javax.inject.Provider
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

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val component = (context as App).component
    private val auth = component.dataStoreProvider.get() as AuthRepository
    private val statistics = component.bookmarksProvider.get() as StatisticSyncRepository
    private val bookmarks = component.chapterRepositoryProvider.get() as BookmarkRepository
    private val remoteBookmarks = component.appSettingsProvider.get() as RemoteBookmarkRepository
    // Taken once a test has started its server: the settings' API client reads the server's setting when it is made
    private val settingsRepository by lazy { component.prayerWidgetProvider.get() as SettingsRepository }
    private val prayerTimesRepository = component.prayerRepositoryProvider.get() as PrayerTimesRepository
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        scope.cancel()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
        database.close()
    }

    // The view models as the settings' and the language's screens get them from the object graph
    private val viewModel by lazy { viewModel<SettingsViewModel>(FragmentProviders(component, AppComponent2(component), 19).viewModelFactory) }

    /**
     * Calls the factory directly with the reified class instead of going through a
     * ViewModelProvider, so nothing keeps the view model or clears it.
     */
    private inline fun <reified T : ViewModel> viewModel(factory: Provider<*>): T = (factory.get() as ViewModelProvider.Factory).create(T::class.java)

    /**
     * Up to 1500 rounds, each with 10 ms of looper time and 10 ms of real sleep (about 15 s of
     * sleep), before it fails with the given description.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what didn't happen")
    }

    /**
     * Touching viewModel here builds it; collection starts at once on Main.immediate, so messages
     * sent by the test's later action land in the returned list.
     */
    private fun messages(): List<String> = mutableListOf<String>().also { list ->
        scope.launch { viewModel.messageFlow.collect { list += it } }
    }

    /**
     * Reads the single COUNT(*) column of the first row; use closes the cursor afterwards.
     */
    private fun count(table: String): Int = database.query("SELECT COUNT(*) FROM $table", null).use {
        it.moveToFirst()
        it.getInt(0)
    }

    @Test
    fun theSwitchesAreStoredAndTheScreensStateFollows() {
        // The server has to be running before the lazy view model is first touched on the next
        // line.
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        // Collected so that each flow's value keeps tracking the stored switches while the test
        // polls it.
        scope.launch { viewModel.weeklyActivityEnabledFlow.collect {} }
        scope.launch { viewModel.verseOfTheDayEnabledFlow.collect {} }
        // Both switches are on at the start.
        idleUntil("the stored switches shown") {
            viewModel.weeklyActivityEnabledFlow.value && viewModel.verseOfTheDayEnabledFlow.value
        }

        // Turning notifications off lowers the weekly-activity switch and the stored settings
        // flag, but leaves verse of the day on; that one is turned off by its own call below.
        runBlocking { viewModel.toggleNotificationsCoroutine(false) }
        idleUntil("the notifications switched off") { !viewModel.weeklyActivityEnabledFlow.value }
        assertFalse(runBlocking { settingsRepository.settingsFlow.first() })
        assertTrue(viewModel.verseOfTheDayEnabledFlow.value)

        runBlocking { viewModel.updateNotificationsCoroutine(false) }
        idleUntil("the verse of the day switched off") { !viewModel.verseOfTheDayEnabledFlow.value }
        assertFalse(runBlocking { settingsRepository.verseOfTheDayFlow.first() })

        runBlocking { viewModel.updateSyncFlagCoroutine(true) }
        // syncState is read right after the call, without idling, so the update must already be
        // visible when the call returns.
        assertEquals(true, viewModel.syncState.value)
    }

    @Test
    fun clearingTheLocalDataEmptiesTheUsersBookmarksAndStatistics() {
        val verse = Verse(6223, 112, 30, 2, "Allah, the Eternal Refuge.", "", "", "", "")
        runBlocking {
            AddVerseBookmarkUseCase(bookmarks, remoteBookmarks, auth, context)
                .handle(VerseBookmarkParams(verse, "Al-Ikhlas", 1, "Eternal", ""))
            // Midnight UTC two days ago, as epoch milliseconds, is the day given to the statistic.
            val day = LocalDate.now(ZoneOffset.UTC).minusDays(2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            UpdateLocalStatisticUseCase(statistics).handle(UpdateStatisticParams(300, 7, day))
        }
        // One bookmark row and one statistic row exist before the data is cleared.
        assertEquals(1, count("bookmarks"))
        assertEquals(1, count("statistic"))
        val messages = messages()

        // The message is the only sign that the clearing finished, so the row counts are read only
        // after it arrives.
        viewModel.onUserSettingsClick()
        idleUntil("the local data deleted") { messages.isNotEmpty() }
        assertEquals(listOf("The data on this device was deleted"), messages)
        assertEquals(0, count("bookmarks"))
        assertEquals(0, count("statistic"))
        // The Quran's own text stays.
        assertTrue(count("verses") > 0)
    }

    @Test
    fun signingOutWithNobodySignedInLeavesTheSignedOutState() {
        val messages = messages()

        // With nobody signed in, sign-out still posts its message; userFlow then reads false and
        // loading ends as false.
        viewModel.onUserLogoutClick()
        idleUntil("the sign-out") { messages.isNotEmpty() }
        assertEquals(listOf("You are signed out"), messages)
        assertFalse(runBlocking { viewModel.userFlow.first() })
        assertFalse(viewModel.loadingFlow.value)
    }

    @Test
    fun theChosenLanguageIsStoredAndApplied() {
        // Made by a different factory from the settings view model, and collected so its
        // languageState follows the choices below.
        val languageViewModel = viewModel<LanguageViewModel>(SwitchMembersInjector(component, AppComponent2(component), 22).viewModelFactory)
        scope.launch { languageViewModel.languageState.collect {} }
        // The prayer settings' file written once before it is polled: DataStore 1.1.1 fails a read that races the
        // first write of a file (FileNotFoundException).
        runBlocking { prayerTimesRepository.setPrayerAlarmsEnabled(false) }

        // The choice is stored as the enum's name under LANGUAGE_KEY in the DataStoreHolder's
        // store.
        languageViewModel.onLanguageSelected(Language.GERMAN)
        idleUntil("German chosen") { languageViewModel.languageState.value == Language.GERMAN }
        assertEquals("GERMAN", runBlocking { (component.prefsProvider.get() as DataStoreHolder).dataStore.data.first()[DataStoreHolder.LANGUAGE_KEY] })
        // German users get the prayer alarms.
        idleUntil("the prayer alarms on") { runBlocking { prayerTimesRepository.isEnabled() } }

        // Switching back to English is only waited for, not checked any further.
        languageViewModel.onLanguageSelected(Language.ENGLISH)
        idleUntil("English chosen again") { languageViewModel.languageState.value == Language.ENGLISH }
    }
}
