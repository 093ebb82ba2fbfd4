package app.weekly

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.playback.PlayerStatsManager
import app.playback.SessionStatistic
import app.repository.StatisticSyncRepository
import app.statistics.StatisticCounts
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeeklyStatisticPageTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component
    private val repository = component.bookmarksProvider.get() as StatisticSyncRepository

    // Today's listening, as the player adds it up: [seconds] and [verses]
    private fun listenToday(seconds: Int, verses: Int) = runBlocking {
        val noon = LocalDate.now().atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        (component.searchProvider.get() as PlayerStatsManager).updateDailyStatistics(arrayListOf(SessionStatistic(noon, seconds, verses)))
    }

    @Test
    fun thePageShowsTheWeekAndWhatIsLeftOfTheGoal() {
        listenToday(600, 7)
        runBlocking { repository.saveStatisticCounts(StatisticCounts(minutes = 30, verses = 5, days = 3)) }
        val page = openScreen<WeeklyStatisticFragment>(R.id.weeklyStatisticFragment)
        val binding = page.binding()
        idleUntil {
            binding.pbLoading.visibility == View.GONE && binding.minutesContainer.childCount == 7 && binding.tvLeftVerses.text.isNotEmpty() &&
                binding.tvLeftDays.text.isNotEmpty() && binding.tvLeftMinutes.text.isNotEmpty()
        }
        assertEquals(View.GONE, binding.pbLoading.visibility)
        assertEquals(7, binding.daysContainer.childCount)
        assertEquals(7, binding.minutesContainer.childCount)
        assertEquals("2 days left", binding.tvLeftDays.text.toString())
        assertEquals("20 minutes left", binding.tvLeftMinutes.text.toString())
        assertEquals("0 verses left", binding.tvLeftVerses.text.toString())

        // Today's bar holds its minutes; a click shows the day's summary
        val bars = (0 until 7).map { binding.minutesContainer.getChildAt(it) as ViewGroup }
        val today = bars.single { (it.getChildAt(0) as ProgressBar).progress > 0 }
        assertEquals(10, (today.getChildAt(0) as ProgressBar).progress)
        today.performClick()
        assertEquals(View.VISIBLE, binding.minutesSummary.root.visibility)
        assertEquals("10 minutes", (binding.minutesSummary.secondView as TextView).text.toString())

        // The button opens the weekly goals
        val activity = page.requireActivity() as MainActivity
        binding.button.performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.setWeeklyGoalsFragment }
        assertEquals(R.id.setWeeklyGoalsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun withoutAGoalNothingIsLeft() {
        val page = openScreen<WeeklyStatisticFragment>(R.id.weeklyStatisticFragment)
        val viewModel = ViewModelProvider(page, page.viewModelFactory)[AnalyticsManager::class.java]
        assertNull(runBlocking { viewModel.minMaxDateFlow.first() })
    }
}
