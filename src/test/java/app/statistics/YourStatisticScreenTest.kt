package app.statistics

import androidx.core.os.bundleOf
import app.weekly.WeeklyStatisticFragment
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import monthly.ui.MonthlyActivityFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class YourStatisticScreenTest {
    private fun clicks() = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { it.msg.startsWith("notification_click(") }

    // The screen opened from MainActivity, its view model and its pages' injected by the object graph
    private fun open(fromNotification: Boolean): YourStatisticFragment {
        val screen = openScreen<YourStatisticFragment>(R.id.yourStatisticFragment, bundleOf("weekly_statistic_total_analytic" to fromNotification))
        idleUntil { screen.childFragmentManager.fragments.size == 2 }
        return screen
    }

    @Test
    fun theScreenShowsTheWeeklyAndMonthlyTabs() {
        val screen = open(fromNotification = false)
        val binding = screen.binding
        assertEquals(listOf("Weekly progress", "Monthly activity"), (0 until binding.tabLayout.tabCount).map {
            binding.tabLayout.getTabAt(it)!!.text.toString()
        })
        assertEquals(listOf(WeeklyStatisticFragment::class.java, MonthlyActivityFragment::class.java),
            screen.childFragmentManager.fragments.map { it.javaClass })
        assertEquals(0, clicks().size)

        // Back closes the screen
        val activity = screen.requireActivity() as MainActivity
        binding.btnBack.performClick()
        idleUntil { activity.navController.currentDestination?.id != R.id.yourStatisticFragment }
        assertEquals(false, activity.navController.currentDestination?.id == R.id.yourStatisticFragment)
    }

    @Test
    fun openedFromTheWeeklyNotificationTheClickIsLogged() {
        open(fromNotification = true)
        idleUntil { clicks().isNotEmpty() }
        assertEquals(1, clicks().size)
        assertEquals(true, clicks().single().msg.contains("notification_type=activity_reminder"))
    }
}
