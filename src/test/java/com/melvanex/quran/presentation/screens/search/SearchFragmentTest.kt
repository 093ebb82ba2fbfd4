package com.melvanex.quran.presentation.screens.search

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.repository.AnalyticsRepository
import app.repository.QuranSettingsRepository
import app.repository.SearchHistoryRepository
import app.repository.SignedOutAuthRepository
import app.search.SearchExactUseCase
import app.search.SearchUseCase
import app.search2.SearchViewModel
import app.settings2.DeviceSettings
import app.settings2.SettingsRepository
import analytics.screens.ScreenAnalyticsReporter
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import concurrency.CoroutineDispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val fragment = SearchFragment()

    @After
    fun close() {
        database.close()
    }

    private fun open(): SearchFragment {
        val settings = QuranSettingsRepository(SettingsRepository(context, dispatchers))
        val analytics = AnalyticsLogger(
            SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, dispatchers)),
            ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers
        )
        val viewModel = SearchViewModel(
            SearchHistoryRepository(database.prayerDao()), SearchExactUseCase(database.discoverDao(), settings),
            SearchUseCase(database.discoverDao(), settings), settings, analytics, context
        )
        fragment.factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen didn't get there")
    }

    // The texts of the rows that a list shows
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            listOf(R.id.search_row_title, R.id.search_row_text)
                .map { row.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }
                .joinToString(" | ") { it.text }
        }
    }

    @Test
    fun aWordOfTheSampleListsItsVersesWithTheirChapterAndJuz() {
        val binding = open().binding
        binding.searchInput.setText("merciful")
        idleUntil { rows(binding.searchResultsList).isNotEmpty() }
        val shown = rows(binding.searchResultsList)
        assertEquals("2 results", shown[0])
        assertEquals(listOf("1:1 · Juz 1", "1:3 · Juz 1"), shown.drop(1).map { it.substringBefore(" | ") })
        assertEquals(View.GONE, binding.placeholder.visibility)
    }

    @Test
    fun aQueryWithoutMatchShowsThePlaceholderAndAShortOneTheEmptyState() {
        val binding = open().binding
        binding.searchInput.setText("zzzz")
        idleUntil { binding.placeholder.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), rows(binding.searchResultsList))

        binding.searchInput.setText("z")
        idleUntil { binding.progress.visibility == View.VISIBLE }
    }
}
