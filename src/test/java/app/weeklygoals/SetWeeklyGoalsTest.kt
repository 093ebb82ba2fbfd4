/*
 * Tests the weekly goals screen and its view model against the StatisticSyncRepository from the
 * application's object graph. The screen is expected to load the saved goal into its fields and
 * days bar. On save it writes the edited goal and navigates home. The days bar becomes enabled
 * only once the saved goal has been read.
 */
package app.weeklygoals

import app.repository.StatisticSyncRepository
import app.statistics.StatisticCounts
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SetWeeklyGoalsTest {
    private val repository = (RuntimeEnvironment.getApplication() as App).component.bookmarksProvider.get() as StatisticSyncRepository

    @Test
    fun theScreenShowsTheSavedGoalAndSavesTheNewOne() {
        runBlocking { repository.saveStatisticCounts(StatisticCounts(minutes = 30, verses = 20, days = 5)) }
        val fragment = openScreen<SetWeeklyGoalsFragment>(R.id.setWeeklyGoalsFragment)
        val binding = fragment.binding
        idleUntil { binding.etTime.editText.text.toString() == "30" }
        // Five saved days show as progress 4, so progress is days minus one; by the same rule,
        // progress 2 below saves 3 days.
        assertEquals(4, binding.sbWeeklyActivity.progress)
        assertTrue(binding.sbWeeklyActivity.isEnabled)
        assertEquals("20", binding.etVerses.editText.text.toString())
        assertEquals("30", binding.etTime.editText.text.toString())

        binding.sbWeeklyActivity.progress = 2
        binding.etVerses.editText.setText("70")
        // An empty time field is expected to save as 0 minutes.
        binding.etTime.editText.setText("")
        val activity = fragment.requireActivity() as MainActivity
        binding.btnSave.performClick()
        // The save goes on after the screen closed
        val saved = StatisticCounts(minutes = 0, verses = 70, days = 3)
        // Both conditions must hold together, because navigation and the repository write finish
        // separately.
        idleUntil { activity.navController.currentDestination?.id == R.id.homeFragment && runBlocking { repository.getStatisticCounts() } == saved }

        assertEquals(saved, runBlocking { repository.getStatisticCounts() })
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theDaysBarEndsAtEveryDayOfTheWeek() {
        val fragment = openScreen<SetWeeklyGoalsFragment>(R.id.setWeeklyGoalsFragment)
        val bar = fragment.binding.sbWeeklyActivity
        idleUntil { bar.isEnabled }
        // Setting the bar to its maximum must save 7, every day of the week.
        bar.progress = bar.max
        fragment.binding.btnSave.performClick()
        // days is 0 until a goal is written, so a nonzero value marks the save as done.
        idleUntil { runBlocking { repository.getStatisticCounts() }.days != 0 }
        assertEquals(7, runBlocking { repository.getStatisticCounts() }.days)
    }

    @Test
    fun theDaysBarWaitsForTheSavedGoal() = runBlocking {
        val viewModel = SetWeeklyGoalsViewModel(repository)
        // state is false until goalsInfo has been collected once; with nothing saved, the first
        // value is all zeros and state turns true.
        assertFalse(viewModel.state.value)
        assertEquals(StatisticCounts(0, 0, 0), viewModel.goalsInfo.first())
        assertTrue(viewModel.state.value)
    }
}
