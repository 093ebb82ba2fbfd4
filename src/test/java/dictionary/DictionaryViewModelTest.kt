/*
 * Runs DictionaryViewModel over the prefilled rows. It collects searchResults into a local list on
 * the main dispatcher and polls with its own idleUntil until the state it waits for appears.
 */
package dictionary

import android.content.Context
import android.os.Looper
import discover.discoverRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The dictionary over the Room table's sample rows (the prefill).
@RunWith(RobolectricTestRunner::class)
class DictionaryViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Main.immediate runs the collector's work at once when the caller is already on the main
     * thread. close() cancels the scope so collection ends with the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun close() {
        scope.cancel()
    }

    /**
     * Up to 500 rounds, each advancing the main looper by 10 ms and then sleeping 10 ms of real
     * time for background work. On timeout it returns quietly and leaves the next assertion to
     * fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aWordOfTheSampleFindsItsEntryUnderItsLetter() {
        val viewModel = DictionaryViewModel(discoverRepository(context))
        var results: List<DictionaryUi?> = emptyList()
        scope.launch { viewModel.searchResults.collect { results = it } }
        idleUntil { viewModel.lettersState.value.isNotEmpty() }
        assertEquals(listOf("A", "D", "S"), viewModel.lettersState.value.map { it.text })

        val entry = results.filterNotNull().first { it.text.startsWith("Dua") }
        // The letter is found through the entry's letterId, and selecting it marks only D.
        viewModel.selectLetter(viewModel.lettersState.value.single { it.letterId == entry.letterId })
        idleUntil { viewModel.lettersState.value.any { it.isSelected } }
        assertEquals(listOf("D"), viewModel.lettersState.value.filter { it.isSelected }.map { it.text })

        // No listed entry begins with "Zakat".
        assertNull(results.filterNotNull().firstOrNull { it.text.startsWith("Zakat") })
    }
}
