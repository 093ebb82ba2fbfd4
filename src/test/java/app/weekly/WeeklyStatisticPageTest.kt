package app.weekly

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.AppContextHolder
import app.database.openAppDatabase
import app.playback.SessionStatistic
import app.playback.playerStatsManager
import app.playback.statisticRepository
import app.statistics.StatisticCounts
import app.statistics.sync.WeeklyStatisticsLoader
import app.statistics.sync.WeeklyTotalsLoader
import app.weeklygoals.SetWeeklyGoalsViewModel
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.After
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
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    private val repository = statisticRepository(context, dispatchers, database)

    // Its activity destroyed at the end, so that a later night-mode change doesn't recreate it
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun close() {
        if (controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) controller.destroy()
        database.close()
    }

    private fun viewModel() = AnalyticsManager(
        WeeklyStatisticsLoader(repository), WeeklyTotalsLoader(repository), repository, AppContextHolder(context),
    )

    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    // Today's listening, as the player adds it up: [seconds] and [verses]
    private fun listenToday(seconds: Int, verses: Int) = runBlocking {
        val noon = LocalDate.now().atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        playerStatsManager(context, dispatchers, database, statistics = repository)
            .updateDailyStatistics(arrayListOf(SessionStatistic(noon, seconds, verses)))
    }

    @Test
    fun thePageShowsTheWeekAndWhatIsLeftOfTheGoal() {
        listenToday(600, 7)
        runBlocking { repository.saveStatisticCounts(StatisticCounts(minutes = 30, verses = 5, days = 3)) }
        val activity = controller.setup().get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is WeeklyStatisticFragment) f.viewModelFactory = viewModelFactory { initializer { viewModel() } }
                if (f is SetWeeklyGoalsFragment) f.viewModelFactory = viewModelFactory { initializer { SetWeeklyGoalsViewModel(repository) } }
            }
        }, true)
        activity.navController.navigate(R.id.weeklyStatisticFragment)
        idle()

        val page = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as WeeklyStatisticFragment
        val binding = page.binding()
        assertEquals(View.GONE, binding.pbLoading.visibility)
        assertEquals(7, binding.daysContainer.childCount)
        assertEquals(7, binding.minutesContainer.childCount)
        assertEquals("2 days left", binding.tvLeftDays.text.toString())
        assertEquals("20 minutes left", binding.tvLeftMinutes.text.toString())
        assertEquals("0 verses left", binding.tvLeftVerses.text.toString())

        // Today's bar holds its minutes; a click shows the day's summary
        val bars = (0 until 7).map { binding.minutesContainer.getChildAt(it) }
        val today = bars.single { ((it as android.view.ViewGroup).getChildAt(0) as ProgressBar).progress > 0 }
        assertEquals(10, (today as android.view.ViewGroup).getChildAt(0).let { it as ProgressBar }.progress)
        today.performClick()
        assertEquals(View.VISIBLE, binding.minutesSummary.root.visibility)
        assertEquals("10 minutes", (binding.minutesSummary.secondView as TextView).text.toString())

        // The button opens the weekly goals
        binding.button.performClick()
        idle()
        assertEquals(R.id.setWeeklyGoalsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun withoutAGoalNothingIsLeft() = runBlocking {
        assertNull(viewModel().minMaxDateFlow.first())
    }
}
