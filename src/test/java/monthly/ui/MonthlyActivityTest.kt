/*
 * Tests the monthly activity page against the object graph's statistics repository. Two readings
 * are recorded, one on the 15th of last month and one today, so the page lists two months. Its
 * adapter and its first month's day grid are then inspected. The grid starts with blank padding
 * cells for the weekday of the month's first day, followed by one cell per day. A day with a
 * reading carries a background tint, and a day without one has none.
 */
package monthly.ui

import android.app.Application
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.DayGridAdapter
import app.calendar.WeekViewHolder
import app.repository.StatisticSyncRepository
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MonthlyActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    // the graph's statistics, which the page's view model reads
    private val repository = (context as App).component.bookmarksProvider.get() as StatisticSyncRepository

    private val today = LocalDate.now()
    /**
     * Taken from today, so in January this is December of the year before.
     */
    private val lastMonth = YearMonth.from(today).minusMonths(1)

    // A reading of the day, as the reader records it (its seconds and verses at the day's UTC midnight)
    private suspend fun read(day: LocalDate, seconds: Int, verses: Int) = UpdateLocalStatisticUseCase(repository).handle(
        UpdateStatisticParams(seconds, verses, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    )

    @Test
    fun thePageShowsTheMonthsSinceTheFirstRecordWithTheirActiveDays() {
        runBlocking {
            // Two readings in different months make the page list exactly two months.
            read(lastMonth.atDay(15), 600, 10)
            read(today, 60, 1)
        }
        val fragment = openScreen<MonthlyActivityFragment>(R.id.monthlyActivityFragment)
        // Polls until the adapter holds both months, because the page loads them asynchronously.
        idleUntil { fragment.adapter.currentList.size == 2 }
        assertEquals(listOf(lastMonth, YearMonth.from(today)), fragment.adapter.currentList.map { YearMonth.from(it.month) })

        // Last month's grid: the days after the padding of its first weekday, the 15th marked, the 16th not
        val months = fragment.requireView().findViewById<RecyclerView>(R.id.rvMonths)
        val grid = (months.findViewHolderForAdapterPosition(0) as WeekViewHolder).binding.secondary as GridView
        val days = grid.adapter as DayGridAdapter
        // Padding is the number of cells minus the days of the month; for example, a 31-day month
        // in 35 cells leaves 4 blank cells.
        val padding = days.count - lastMonth.lengthOfMonth()
        assertTrue(padding in 0..6)
        // The leading padding cells show no text.
        if (padding > 0) assertEquals("", (days.getView(0, null, grid) as TextView).text.toString())
        // Day 1 sits at index padding, so day 15 is at padding + 14.
        val fifteenth = days.getView(padding + 14, null, grid) as TextView
        assertEquals("15", fifteenth.text.toString())
        // A tint is present only on a day that has a reading.
        assertNotNull(fifteenth.backgroundTintList)
        val sixteenth = days.getView(padding + 15, null, grid) as TextView
        assertEquals("16", sixteenth.text.toString())
        // The 16th has no reading, so it carries no tint.
        assertNull(sixteenth.backgroundTintList)
    }
}
