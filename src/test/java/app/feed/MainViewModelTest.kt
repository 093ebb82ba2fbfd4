/*
 * Runs a search through MainViewModel under Robolectric and checks the verses found, the saved
 * search history and what clearing leaves behind. Each test instance builds one view model inside
 * a ViewModelStore, using a factory that wires every dependency from a single database and one
 * CoroutineDispatchers. A test launches collectors on the main-thread scope with collected, drives
 * the view model, and then polls with idleUntil until the collected lists reach the expected
 * state. rows turns a PagingData into a plain list by presenting it, and close tears everything
 * down in order.
 */
package app.feed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import analytics.screens.ScreenAnalyticsReporter
import app.analytics.AnalyticsLogger
import app.analytics.RemoteConfigManager
import app.bookmark.usecase.ThrottledBookmarkSync
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.playback.playerStatsManager
import app.repository.AnalyticsRepository
import app.repository.BookmarkRepository
import app.repository.DeviceRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.QuranSettingsRepository
import app.repository.ReadListenRepository
import app.repository.SearchHistoryRepository
import app.repository.SignedOutAuthRepository
import app.search.SearchExactUseCase
import app.search.SearchUseCase
import app.search2.ClearSignal
import app.search2.EmptyQuery
import app.search2.SearchEvent
import app.search2.SearchResultEvent
import app.search2.items.DividerItem
import app.search2.items.HeaderItem
import app.search2.items.SearchListItem
import app.search2.items.SearchResultState
import app.search2.items.TranslationItem
import app.settings2.AppPreferences
import app.settings2.DeviceSettings
import app.settings2.PlaybackStore
import app.settings2.SettingsRepository
import app.settings2.SyncTimeStore
import app.support.BatteryOptimizationChecker
import app.support.PlaybackController
import app.verses.VerseListUseCase
import app.albumart.AlbumArtFetcher
import app.repository.ChapterRepository
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import donation.DonationBannerChecker
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    /**
     * Dispatchers.Main.immediate runs each launched collector on the test thread at once, up to
     * its first suspension. Any later resumption is posted to the main looper, which only moves
     * when idle drives it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * The store owns the view model so that close can clear it, and clearing cancels the view
     * model's viewModelScope.
     */
    private val store = ViewModelStore()

    // MainViewModel made from the project's own classes, as the object graph gives them
    private val viewModel: MainViewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
        // The cast is unchecked because create returns a MainViewModel whatever modelClass is
        // asked for, and only MainViewModel is ever requested here.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // settings, quranSettings, stats, readListen and auth are each made once per create
            // and passed to several of the constructors below.
            val settings = SettingsRepository(context, dispatchers)
            val quranSettings = QuranSettingsRepository(settings)
            val stats = playerStatsManager(context, dispatchers, database, settings)
            val readListen = ReadListenRepository(database.downloadAudioDao(), PlaybackStore(context, dispatchers))
            val deviceSettings = DeviceSettings(context, dispatchers)
            val auth = SignedOutAuthRepository()
            return MainViewModel(
                ThrottledBookmarkSync(BookmarkRepository(database.readerDao()), LocalOnlyBookmarkRepository(), auth, SyncTimeStore(context, dispatchers)),
                AnalyticsLogger(auth, DeviceIdResolver(deviceSettings), ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers),
                readListen,
                DonationBannerChecker(AppPreferences(context, dispatchers), RemoteConfigManager().also { it.setUpRemoteConfig() }),
                AppPreferences(context, dispatchers),
                BatteryOptimizationChecker(context, DeviceRepository(deviceSettings)),
                PlaybackController(context, stats, VerseListUseCase(ChapterRepository(database.chapterVersesDao()), quranSettings, stats, AlbumArtFetcher(context)), readListen),
                SearchHistoryRepository(database.prayerDao()),
                SearchExactUseCase(database.discoverDao(), quranSettings),
                SearchUseCase(database.discoverDao(), quranSettings),
                dispatchers,
                quranSettings,
                stats,
            ) as T
        }
    })[MainViewModel::class.java]

    @After
    fun close() {
        // The order matters: the test's collectors stop first, then the view model's scope, and
        // the looper runs for 100 ms so work queued by those cancellations finishes before the
        // database closes.
        scope.cancel()
        store.clear()
        idle(Duration.ofMillis(100))
        database.close()
    }

    /**
     * idleFor moves the paused main looper's clock forward by the duration and runs every task
     * that falls due within it.
     */
    private fun idle(duration: Duration = Duration.ofMillis(10)) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * Each round checks the condition right after idling. The wait is capped at 500 rounds of 10
     * ms of looper time plus 10 ms of real sleep, which gives background database work time to
     * finish.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the view model didn't get there")
    }

    /**
     * The returned list starts empty and fills as the flow emits on the main thread. Its collector
     * keeps running until close cancels the scope.
     */
    private fun <T> collected(flow: Flow<T>): List<T> {
        val values = mutableListOf<T>()
        scope.launch { flow.collect { values.add(it) } }
        return values
    }

    // The rows that paged data holds once shown
    private fun rows(data: PagingData<SearchListItem>): List<SearchListItem> {
        // Events are ignored because only the presenter's size and its items by index are read.
        val presenter = object : PagingDataPresenter<SearchListItem>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<SearchListItem>) {}
        }
        // collectFrom suspends for as long as the data is collected, so it has to be launched
        // rather than awaited.
        scope.launch { presenter.collectFrom(data) }
        // A list held in the data (the history, no rows) reports no load state
        var tries = 0
        idleUntil {
            val state = presenter.loadStateFlow.value
            // The counter only advances while no load state exists. A PagingData without rows
            // therefore ends the wait after 250 rounds, well inside idleUntil's limit of 500.
            state?.refresh is LoadState.NotLoading || presenter.size > 0 || (state == null && ++tries > 250)
        }
        // A null item at any index makes !! throw, which fails the test.
        return (0 until presenter.size).map { presenter[it]!! }
    }

    /**
     * Header and divider rows are dropped, and each verse row becomes, for example, "1:3" for
     * chapter 1, verse 3.
     */
    private fun verses(rows: List<SearchListItem>) =
        rows.filterIsInstance<SearchResultState>().map { "${it.item.chapter}:${it.item.verse}" }

    @Test
    fun aQueryGivesTheMatchingVersesAndIsKeptInTheSearchHistory() {
        // The collectors start before the query is set, so emissions made during the search are
        // captured.
        val events = collected<SearchEvent>(viewModel.navigationEvents)
        val results = collected(viewModel.searchResults)
        val history = collected(viewModel.searchHistory)
        viewModel.setSearchQuery("Most Merciful")
        // Requiring two history emissions means history.last() is read after at least one emission
        // following the first.
        idleUntil { events.any { it is SearchResultEvent } && history.size >= 2 }

        // single() also asserts that exactly one result event was emitted.
        val result = events.filterIsInstance<SearchResultEvent>().single()
        assertEquals(2, result.searchType)
        assertEquals(listOf("1:1", "1:3"), verses(rows(result.searchResult)))
        // The tablet's result list shows the same rows
        idleUntil { results.isNotEmpty() }
        assertEquals(listOf("1:1", "1:3"), verses(rows(results.last())))

        val shownHistory = rows(history.last())
        assertTrue(shownHistory.first() is HeaderItem && shownHistory.last() is DividerItem)
        // single() asserts that the query was saved exactly once.
        val entry = shownHistory.filterIsInstance<TranslationItem>().single().history
        assertEquals("Most Merciful", entry.title)

        viewModel.onSearchHistoryChanged(entry)
        // rows is recomputed on each round, so a newer PagingData emitted after the change is the
        // one checked.
        idleUntil { rows(history.last()).isEmpty() }
    }

    @Test
    fun aShortQueryIsAnErrorAndClearingEmptiesTheResults() {
        val events = collected<SearchEvent>(viewModel.navigationEvents)
        val errors = collected(viewModel.searchError)
        val results = collected(viewModel.searchResults)
        // The query is one character long.
        viewModel.setSearchQuery("m")
        idleUntil { events.contains(EmptyQuery) }
        idleUntil { errors.lastOrNull() == true }

        viewModel.clearSearch()
        idleUntil { events.last() == ClearSignal }
        // Clearing must reset the error flag as well as the results.
        assertEquals(false, errors.last())
        idleUntil { results.isNotEmpty() }
        assertTrue(rows(results.last()).isEmpty())
        // Nothing was searched, so nothing is kept
        assertTrue(SearchHistoryRepository(database.prayerDao()).let { kotlinx.coroutines.runBlocking { it.getSearchHistory() } }.isEmpty())
    }
}
