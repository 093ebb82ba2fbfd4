/*
 * Types into the verse search screen's field and reads back what its results list draws. rows lays
 * the RecyclerView out at a fixed phone size so that it creates its children, then joins each
 * row's visible title and text. Because the search runs asynchronously, idleUntil repeats that
 * reading until the expected state shows.
 */
package com.melvanex.quran.presentation.screens.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The phone's verse search, opened from MainActivity (versesSearchFragment) with the graph's view model.
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private fun open(): SearchFragment = openScreen(R.id.versesSearchFragment)

    // The texts of the rows that a list shows
    private fun rows(list: RecyclerView): List<String> {
        // Under Robolectric the list has no children until it is measured and laid out; exact 1080
        // by 4000 px sizes give room for several rows to be bound.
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
        // drop(1) skips the count header, and each result row's part before " | " is its title.
        assertEquals(listOf("1:1 · Juz 1", "1:3 · Juz 1"), shown.drop(1).map { it.substringBefore(" | ") })
        assertEquals(View.GONE, binding.placeholder.visibility)
    }

    @Test
    fun aQueryWithoutMatchShowsThePlaceholderAndAnEmptyOneTheEmptyState() {
        val binding = open().binding
        binding.searchInput.setText("zzzz")
        idleUntil { binding.placeholder.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.placeholder.visibility)
        assertEquals(View.GONE, binding.progress.visibility)
        // Nothing matched, so not even the count header row appears.
        assertEquals(emptyList<String>(), rows(binding.searchResultsList))

        // An empty query: the progress, the empty state
        binding.searchInput.setText("")
        idleUntil { binding.progress.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.progress.visibility)
    }
}
