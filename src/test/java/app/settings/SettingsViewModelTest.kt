package app.settings

import android.content.Context
import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics.LocationTracker
import app.backup.sync.BackupSyncManager
import app.bookmark.usecase.AddVerseBookmarkUseCase
import app.bookmark.usecase.ResultBookmarkSync
import app.bookmark.usecase.VerseBookmarkParams
import app.constants2.StatisticRemoteDataSource
import app.database.openAppDatabase
import app.language.LanguageViewModel
import app.network.ApiStandIn
import app.network.ServerSetting
import app.playback.statisticRepository
import app.prayer.settings.ApplyLanguageUseCase
import app.prayer.settings.DorneLixSource
import app.quran.model.Language
import app.quran.model.Verse
import app.repository.BookmarkRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.SignedOutAuthRepository
import app.settings.flow.SyncSettingsUseCase
import app.settings2.DataStoreHolder
import app.settings2.SyncTimeStore
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateRemoteStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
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
import sync.SyncStatisticUseCase

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val graph = SettingsGraph(context, database)
    private val auth = SignedOutAuthRepository()
    private val statistics = statisticRepository(context, graph.dispatchers, database, auth)
    private val bookmarks = BookmarkRepository(database.readerDao())
    private val remoteBookmarks = LocalOnlyBookmarkRepository()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        scope.cancel()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
        database.close()
    }

    // The view model as the object graph joins it.
    private val applyLanguage = ApplyLanguageUseCase(graph.settingsRepository, graph.prayerTimesRepository)
    private val viewModel by lazy {
        val syncRemoteStatistic = UpdateRemoteStatisticUseCase(statistics, StatisticRemoteDataSource(), auth)
        SettingsViewModel(
            graph.settingsRepository,
            auth,
            LocationTracker(graph.settingsRepository, SyncSettingsUseCase(graph.settingsRepository, graph.updateSettingsUseCase)),
            SyncStatisticUseCase(auth, syncRemoteStatistic, context),
            syncRemoteStatistic,
            ResultBookmarkSync(bookmarks, remoteBookmarks, auth, SyncTimeStore(context, graph.dispatchers)),
            BackupSyncManager(auth, statistics, remoteBookmarks),
            context,
            graph.quranSettingsRepository,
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

    private fun messages(): List<String> = mutableListOf<String>().also { list ->
        scope.launch { viewModel.messageFlow.collect { list += it } }
    }

    private fun count(table: String): Int = database.query("SELECT COUNT(*) FROM $table", null).use {
        it.moveToFirst()
        it.getInt(0)
    }

    @Test
    fun theSwitchesAreStoredAndTheScreensStateFollows() {
        server = ApiStandIn(mapOf("api/v1/users/settings" to """{"success": true}"""))
        scope.launch { viewModel.weeklyActivityEnabledFlow.collect {} }
        scope.launch { viewModel.verseOfTheDayEnabledFlow.collect {} }
        idleUntil("the stored switches shown") {
            viewModel.weeklyActivityEnabledFlow.value && viewModel.verseOfTheDayEnabledFlow.value
        }

        viewModel.onPreventDimmingCheckedChanged(false)
        idleUntil("the notifications switched off") { !viewModel.weeklyActivityEnabledFlow.value }
        assertFalse(runBlocking { graph.settingsRepository.settingsFlow.first() })
        assertTrue(viewModel.verseOfTheDayEnabledFlow.value)

        viewModel.onVoiceActivationCheckedChanged(false)
        idleUntil("the verse of the day switched off") { !viewModel.verseOfTheDayEnabledFlow.value }
        assertFalse(runBlocking { graph.settingsRepository.verseOfTheDayFlow.first() })

        runBlocking { viewModel.updateSyncFlagCoroutine(true) }
        assertEquals(true, viewModel.syncState.value)
    }

    @Test
    fun clearingTheLocalDataEmptiesTheUsersBookmarksAndStatistics() {
        val verse = Verse(6223, 112, 30, 2, "Allah, the Eternal Refuge.", "", "", "", "")
        runBlocking {
            AddVerseBookmarkUseCase(bookmarks, remoteBookmarks, auth, context)
                .handle(VerseBookmarkParams(verse, "Al-Ikhlas", 1, "Eternal", ""))
            val day = LocalDate.now(ZoneOffset.UTC).minusDays(2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            UpdateLocalStatisticUseCase(statistics).handle(UpdateStatisticParams(300, 7, day))
        }
        assertEquals(1, count("bookmarks"))
        assertEquals(1, count("statistic"))
        val messages = messages()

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
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val messages = messages()

        viewModel.onUserLogoutClick()
        idleUntil("the sign-out") { messages.isNotEmpty() }
        assertEquals(listOf("You are signed out"), messages)
        assertFalse(runBlocking { viewModel.userFlow.first() })
        assertFalse(viewModel.loadingFlow.value)
    }

    @Test
    fun theChosenLanguageIsStoredAndApplied() {
        val languageViewModel = LanguageViewModel(DorneLixSource(graph.settingsRepository), applyLanguage, graph.updateSettingsUseCase)
        scope.launch { languageViewModel.languageState.collect {} }
        // The prayer settings' file written once before it is polled: DataStore 1.1.1 fails a read that races the
        // first write of a file (FileNotFoundException).
        runBlocking { graph.prayerTimesRepository.setPrayerAlarmsEnabled(false) }

        languageViewModel.onLanguageSelected(Language.GERMAN)
        idleUntil("German chosen") { languageViewModel.languageState.value == Language.GERMAN }
        assertEquals("GERMAN", runBlocking { graph.preferences.dataStore.data.first()[DataStoreHolder.LANGUAGE_KEY] })
        // German users get the prayer alarms.
        idleUntil("the prayer alarms on") { runBlocking { graph.prayerTimesRepository.isEnabled() } }

        languageViewModel.onLanguageSelected(Language.ENGLISH)
        idleUntil("English chosen again") { languageViewModel.languageState.value == Language.ENGLISH }
    }
}
