package monthly.ui

import android.app.Application
import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.calendar.DayGridAdapter
import app.calendar.WeekViewHolder
import app.database.openAppDatabase
import app.playback.statisticRepository
import app.statistics.sync.MonthlyStatisticsLoader
import app.statistics.sync.UpdateLocalStatisticUseCase
import app.statistics.sync.UpdateStatisticParams
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MonthlyActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val repository = statisticRepository(context, CoroutineDispatchers(), database)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private val today = LocalDate.now()
    private val lastMonth = YearMonth.from(today).minusMonths(1)

    @After
    fun close() {
        if (controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) controller.destroy()
        database.close()
    }

    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    // A reading of the day, as the reader records it (its seconds and verses at the day's UTC midnight)
    private suspend fun read(day: LocalDate, seconds: Int, verses: Int) = UpdateLocalStatisticUseCase(repository).handle(
        UpdateStatisticParams(seconds, verses, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    )

    @Test
    fun thePageShowsTheMonthsSinceTheFirstRecordWithTheirActiveDays() {
        runBlocking {
            read(lastMonth.atDay(15), 600, 10)
            read(today, 60, 1)
        }
        val activity = controller.setup().get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is MonthlyActivityFragment) f.viewModelFactory =
                    viewModelFactory { initializer { MonthlyActivityViewModel(MonthlyStatisticsLoader(repository)) } }
            }
        }, true)
        activity.navController.navigate(R.id.monthlyActivityFragment)
        idle()

        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .primaryNavigationFragment as MonthlyActivityFragment
        assertEquals(listOf(lastMonth, YearMonth.from(today)), fragment.adapter.currentList.map { YearMonth.from(it.month) })

        // Last month's grid: the days after the padding of its first weekday, the 15th marked, the 16th not
        val months = fragment.requireView().findViewById<RecyclerView>(R.id.rvMonths)
        val grid = (months.findViewHolderForAdapterPosition(0) as WeekViewHolder).binding.secondary as GridView
        val days = grid.adapter as DayGridAdapter
        val padding = days.count - lastMonth.lengthOfMonth()
        assertTrue(padding in 0..6)
        if (padding > 0) assertEquals("", (days.getView(0, null, grid) as TextView).text.toString())
        val fifteenth = days.getView(padding + 14, null, grid) as TextView
        assertEquals("15", fifteenth.text.toString())
        assertNotNull(fifteenth.backgroundTintList)
        val sixteenth = days.getView(padding + 15, null, grid) as TextView
        assertEquals("16", sixteenth.text.toString())
        assertNull(sixteenth.backgroundTintList)
    }
}
