package app.statistics

import analytics.screens.ScreenAnalyticsReporter
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.AnalyticsLogger
import app.analytics.AppContextHolder
import app.database.openAppDatabase
import app.device.DeviceIdResolver
import app.playback.statisticRepository
import app.repository.AnalyticsRepository
import app.repository.SignedOutAuthRepository
import app.settings2.DeviceSettings
import app.statistics.sync.MonthlyStatisticsLoader
import app.statistics.sync.WeeklyStatisticsLoader
import app.statistics.sync.WeeklyTotalsLoader
import app.weekly.AnalyticsManager
import app.weekly.WeeklyStatisticFragment
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import concurrency.CoroutineDispatchers
import monthly.ui.MonthlyActivityFragment
import monthly.ui.MonthlyActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class YourStatisticScreenTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    private val repository = statisticRepository(context, dispatchers, database)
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

    // The screen opened from MainActivity, its view models and its pages' made from the project's own classes
    private fun open(fromNotification: Boolean): YourStatisticFragment {
        val activity = controller.setup().get()
        val analytics = AnalyticsLogger(
            SignedOutAuthRepository(), DeviceIdResolver(DeviceSettings(context, dispatchers)),
            ScreenAnalyticsReporter(AnalyticsRepository(database.analyticScreenNameDao())), dispatchers,
        )
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                when (f) {
                    is YourStatisticFragment -> f.viewModelFactory = viewModelFactory { initializer { YourStatisticViewModel(analytics) } }
                    is WeeklyStatisticFragment -> f.viewModelFactory = viewModelFactory {
                        initializer {
                            AnalyticsManager(WeeklyStatisticsLoader(repository), WeeklyTotalsLoader(repository), repository, AppContextHolder(context))
                        }
                    }
                    is MonthlyActivityFragment -> f.viewModelFactory =
                        viewModelFactory { initializer { MonthlyActivityViewModel(MonthlyStatisticsLoader(repository)) } }
                }
            }
        }, true)
        activity.navController.navigate(R.id.yourStatisticFragment, bundleOf("weekly_statistic_total_analytic" to fromNotification))
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .primaryNavigationFragment as YourStatisticFragment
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
        assertEquals(0, ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("notification_click(") })

        // Back closes the screen
        binding.btnBack.performClick()
        idle()
        assertEquals(false, controller.get().navController.currentDestination?.id == R.id.yourStatisticFragment)
    }

    @Test
    fun openedFromTheWeeklyNotificationTheClickIsLogged() {
        open(fromNotification = true)
        val clicks = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { it.msg.startsWith("notification_click(") }
        assertEquals(1, clicks.size)
        assertEquals(true, clicks.single().msg.contains("notification_type=activity_reminder"))
    }
}
