package app.weeklygoals

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.database.openAppDatabase
import app.playback.statisticRepository
import app.statistics.StatisticCounts
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetWeeklyGoalsTest {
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

    private fun idle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun theScreenShowsTheSavedGoalAndSavesTheNewOne() {
        runBlocking { repository.saveStatisticCounts(StatisticCounts(minutes = 30, verses = 20, days = 5)) }
        val activity = controller.setup().get()
        // The view model factory, set on attach as the object graph's injector sets it
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is SetWeeklyGoalsFragment) f.viewModelFactory = viewModelFactory { initializer { SetWeeklyGoalsViewModel(repository) } }
            }
        }, true)
        activity.navController.navigate(R.id.setWeeklyGoalsFragment)
        idle()

        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as SetWeeklyGoalsFragment
        val binding = fragment.binding
        assertEquals(4, binding.sbWeeklyActivity.progress)
        assertTrue(binding.sbWeeklyActivity.isEnabled)
        assertEquals("20", binding.etVerses.editText.text.toString())
        assertEquals("30", binding.etTime.editText.text.toString())

        binding.sbWeeklyActivity.progress = 2
        binding.etVerses.editText.setText("70")
        binding.etTime.editText.setText("")
        binding.btnSave.performClick()
        idle()

        assertEquals(StatisticCounts(minutes = 0, verses = 70, days = 3), runBlocking { repository.getStatisticCounts() })
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theDaysBarWaitsForTheSavedGoal() = runBlocking {
        val viewModel = SetWeeklyGoalsViewModel(repository)
        assertFalse(viewModel.state.value)
        assertEquals(StatisticCounts(0, 0, 0), viewModel.goalsInfo.first())
        assertTrue(viewModel.state.value)
    }
}
