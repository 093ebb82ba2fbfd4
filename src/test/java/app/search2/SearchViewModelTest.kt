/*
 * Drives a SearchViewModel built from the app's settings, analytics and search history, plus use
 * cases over a freshly opened database, and records the events it emits. Events are collected on a
 * Main.immediate scope, which runs on the Robolectric main looper. idleUntil advances that looper
 * in 10 ms steps until a condition holds, and sleeps between checks so database work on other
 * threads can finish. Paged results become rows through a PagingDataPresenter collecting on the
 * same scope. The scope is cancelled and the database closed after each test.
 */
package app.search2

import android.content.Context
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.analytics.AnalyticsLogger
import app.database.openAppDatabase
import app.quran.model.SearchHistory
import app.repository.QuranSettingsRepository
import app.repository.SearchHistoryRepository
import app.search.SearchExactUseCase
import app.search.SearchUseCase
import app.search2.items.DividerItem
import app.search2.items.HeaderItem
import app.search2.items.ResultCountMapper
import app.search2.items.SearchListItem
import app.search2.items.SearchResultState
import app.search2.items.TranslationItem
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: QuranDatabase = openAppDatabase(context)
    private val component = (context as App).component
    private val history = component.audioProvider.get() as SearchHistoryRepository
    /**
     * Main.immediate runs the collectors on the Robolectric main looper, which only advances when
     * the looper is idled, so the tests poll with idleUntil.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun close() {
        scope.cancel()
        database.close()
    }

    private fun viewModel(): SearchViewModel {
        val settings = component.notificationPreferencesProvider.get() as QuranSettingsRepository
        val analytics = component.analyticsLoggerProvider.get() as AnalyticsLogger
        return SearchViewModel(
            history, SearchExactUseCase(database.discoverDao(), settings),
            SearchUseCase(database.discoverDao(), settings), settings, analytics, context
        )
    }

    /**
     * Collection starts at once on Main.immediate, so the collector is subscribed before the test
     * triggers anything; the returned list keeps filling while the test reads it.
     */
    private fun events(viewModel: SearchViewModel): List<SearchEvent> {
        val events = mutableListOf<SearchEvent>()
        scope.launch { viewModel.events.collect { events.add(it) } }
        return events
    }

    /**
     * Each round idles the main looper for 10 ms of shadow time, checks the condition, then sleeps
     * 10 ms of real time. After 500 rounds, about 5 s of sleep, it throws an AssertionError.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the view model didn't get there")
    }

    // The rows that the paged result holds once shown
    private fun rows(data: PagingData<SearchListItem>): List<SearchListItem> {
        // The paging events are ignored; only the presenter's size and indexed items are read.
        val presenter = object : PagingDataPresenter<SearchListItem>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<SearchListItem>) {}
        }
        scope.launch { presenter.collectFrom(data) }
        // Waits until the first load has given the presenter any rows, then reads each index.
        idleUntil { presenter.size > 0 }
        return (0 until presenter.size).map { presenter[it]!! }
    }

    @Test
    fun aQueryGivesTheMatchingVersesAfterTheirCount() {
        val viewModel = viewModel()
        val events = events(viewModel)
        // The trailing "!" is dropped: the event's searchValue is "most merciful" and its search
        // type is 2. The first row is the count, 2, followed by verses 1:1 and 1:3.
        viewModel.checkQueryLength("most merciful!")
        idleUntil { events.any { it is SearchResultEvent } }

        // single() also checks that exactly one result event was sent.
        val result = events.filterIsInstance<SearchResultEvent>().single()
        assertEquals("most merciful", result.searchValue)
        assertEquals(2, result.searchType)
        val rows = rows(result.searchResult)
        assertEquals(2, (rows[0] as ResultCountMapper).count)
        assertEquals(listOf("1:1", "1:3"), rows.drop(1).map { (it as SearchResultState).item.let { v -> "${v.chapter}:${v.verse}" } })
    }

    @Test
    fun aShortQueryGivesEmptyQueryAndOneWithoutResultsClearSignal() {
        val viewModel = viewModel()
        val events = events(viewModel)
        // The one-letter query gives EmptyQuery, and the quoted phrase with no match gives
        // ClearSignal; neither gives a result event.
        viewModel.checkQueryLength("m")
        viewModel.checkQueryLength("\"merciful Lord of the dawn\"")
        idleUntil { events.contains(ClearSignal) }
        assertTrue(events.contains(EmptyQuery))
        assertTrue(events.none { it is SearchResultEvent })
    }

    @Test
    fun theSearchHistoryIsShownBetweenHeaderAndDividerAndRemovedFromIt() {
        runBlocking {
            history.saveSearch(SearchHistory("mercy", 1))
            history.saveSearch(SearchHistory("light", 2))
        }
        val viewModel = viewModel()
        val events = events(viewModel)
        // refresh() sends suggestions built from the stored history: a HeaderItem, then the
        // entries newest first (light at 2 before mercy at 1), then a DividerItem.
        viewModel.refresh()
        idleUntil { events.any { it is SuggestionListState } }
        val items = (events.last() as SuggestionListState).items
        assertTrue(items.first() is HeaderItem && items.last() is DividerItem)
        assertEquals(listOf("light", "mercy"), items.filterIsInstance<TranslationItem>().map { it.history.title })

        viewModel.removeHistory(SearchHistory("light", 2))
        // After light is removed, three items remain: header, mercy and divider. Clearing the
        // history leaves an empty list, not a lone header and divider.
        idleUntil { (events.last() as? SuggestionListState)?.items?.size == 3 }
        viewModel.clearSearchHistory()
        idleUntil { (events.last() as? SuggestionListState)?.items?.isEmpty() == true }
    }
}
