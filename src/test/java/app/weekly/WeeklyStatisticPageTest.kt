/*
 * Exercises the weekly statistics page end to end under Robolectric. The goal repository and the
 * player's statistics manager come from the application's object graph, so data saved in a test
 * lands where the screens read it. Listening is fed in as one session at today's noon, and a goal
 * of 30 minutes, 5 verses and 3 days is saved before a screen opens. Screens are reached through
 * openScreen or by real navigation from MainActivity. Every check on asynchronous UI first waits
 * with idleUntil or awaitValue.
 */
package app.weekly

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.playback.PlayerStatsManager
import app.playback.SessionStatistic
import app.repository.StatisticSyncRepository
import app.statistics.StatisticCounts
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import com.melvanex.quran.presentation.shownScreen
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeeklyStatisticPageTest {
    private val component = (RuntimeEnvironment.getApplication() as App).component
    private val repository = component.bookmarksProvider.get() as StatisticSyncRepository

    // Today's listening, as the player adds it up: [seconds] and [verses]
    private fun listenToday(seconds: Int, verses: Int) = runBlocking {
        // Noon in the system zone keeps the session well inside today, so it lands in today's bar
        // rather than near a date boundary.
        val noon = LocalDate.now().atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        (component.searchProvider.get() as PlayerStatsManager).updateDailyStatistics(arrayListOf(SessionStatistic(noon, seconds, verses)))
    }

    @Test
    fun thePageShowsTheWeekAndWhatIsLeftOfTheGoal() {
        listenToday(600, 7)
        // With 600 seconds and 7 verses already today, this goal leaves 30 − 10 = 20 minutes and 3
        // − 1 = 2 days. The verse remainder is 5 − 7, which the page is expected to show as 0.
        runBlocking { repository.saveStatisticCounts(StatisticCounts(minutes = 30, verses = 5, days = 3)) }
        val page = openScreen<WeeklyStatisticFragment>(R.id.weeklyStatisticFragment)
        val binding = page.binding()
        // Waits until loading has ended, all seven minute bars exist and the three remainder texts
        // are filled, since the page fills them asynchronously.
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
        // Only today has listening, so exactly one bar's ProgressBar is above zero; single fails
        // if there are none or several.
        val today = bars.single { (it.getChildAt(0) as ProgressBar).progress > 0 }
        // The 600 seconds show as progress 10, counting minutes.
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
        // Uses the page as the store owner together with its own factory, so this returns the same
        // AnalyticsManager instance the page holds.
        val viewModel = ViewModelProvider(page, page.viewModelFactory)[AnalyticsManager::class.java]
        // Nothing is saved in this test, so the first range emitted is null.
        assertNull(runBlocking { viewModel.minMaxDateFlow.first() })
    }

    // The home tab's week card opens the statistics; a goal saved from the weekly page shows there at once
    @Test
    fun theWeekCardOpensTheStatisticsWhereASavedGoalShowsAtOnce() {
        runBlocking { repository.saveStatisticCounts(StatisticCounts(minutes = 30, verses = 5, days = 3)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = shownScreen<HomeFragment>(activity)
        awaitValue { // the card, a clickable node of the tab's Compose content (its frames need the clock to move)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            ((home.binding.composeView as ViewGroup).getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(true)
                ?.firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "This week" } }
                ?.config?.getOrNull(SemanticsActions.OnClick)
        }.action!!.invoke()
        // Finds the page afresh on each call as the first child fragment of the shown
        // YourStatisticFragment, so later checks reach whichever instance is current. awaitValue
        // waits until that page exists.
        fun page() = awaitValue { shownScreen<YourStatisticFragment>(activity).childFragmentManager.fragments.firstOrNull() as? WeeklyStatisticFragment }
        idleUntil { page().binding().tvLeftVerses.text.isNotEmpty() }
        page().binding().button.performClick()

        val goals = shownScreen<SetWeeklyGoalsFragment>(activity)
        // Waits for the goals screen to load the saved 5 verses, so that the edit below replaces a
        // loaded value.
        idleUntil { goals.binding.etVerses.editText.text.toString() == "5" }
        goals.binding.etVerses.editText.setText("70")
        goals.binding.btnSave.performClick()
        // Back on the page, no listening was saved in this test, so the new 70-verse goal is left
        // in full.
        idleUntil { page().binding().tvLeftVerses.text.toString() == "70 verses left" }
        assertEquals("70 verses left", page().binding().tvLeftVerses.text.toString())
    }
}
