package app.actions

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.calendar.hijri.HijriMonthHandler
import app.calendar.hijri.IslamicHolidayLoader
import app.calendar2.CalendarMonthFragment
import app.calendar2.MonthViewModel
import app.database.openAppDatabase
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.prayer.settings.DorneLixSource
import app.repository.CalendarDataHolder
import app.settings.SettingsGraph
import calendar2.CalendarApiHolder
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import discover.networkAvailable
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The Islamic calendar from MainActivity: the months' pager, the selected month's names and holidays from the
// stand-in server, the arrows, the notice when the connection goes.
@RunWith(RobolectricTestRunner::class)
class IslamicCalendarFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val settings = SettingsGraph(context, database)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val server = ApiStandIn(emptyMap())

    @After
    fun close() {
        controller.pause().stop().destroy()
        database.close()
        server.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun settle(done: () -> Boolean) {
        repeat(250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
        }
    }

    private fun open(): IslamicCalendarFragment {
        val activity = controller.setup().get()
        val language = DorneLixSource(settings.settingsRepository)
        val holidays = IslamicHolidayLoader(CalendarDataHolder(CalendarApiHolder(ApiClientFactory(AuthInterceptor()))))
        val factory = viewModelFactory {
            initializer { IslamicCalendarViewModel(holidays, NetworkMonitor(context), language) }
            initializer { MonthViewModel(HijriMonthHandler(language), holidays, NetworkMonitor(context)) }
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is IslamicCalendarFragment) f.viewModelFactory = factory
                if (f is CalendarMonthFragment) f.factory = factory
            }
        }, true)
        activity.navController.navigate(R.id.islamicCalendarFragment)
        settle { activity.navController.currentDestination?.id == R.id.islamicCalendarFragment }
        // the connection is up
        networkAvailable(context)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as IslamicCalendarFragment
    }

    private fun IslamicCalendarFragment.holidays(): List<List<String>> = (0 until binding.recyclerView.childCount).map {
        val row = binding.recyclerView.getChildAt(it)
        listOf(R.id.day_number, R.id.month_name, R.id.holiday_name).map { id -> row.findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun aMonthShowsItsNamesAndHolidaysAndTheArrowsTurnIt() {
        val calendar = open()
        // the months run from January 2000: March 2025 is the 303rd
        calendar.binding.pager.setCurrentItem(302, false)
        settle { calendar.binding.detailView.text.toString() == "March 2025" && calendar.binding.recyclerView.childCount == 2 }

        assertEquals("Ramaḍān 1446 - Shawwāl 1446", calendar.binding.titleView.text.toString())
        assertEquals(listOf(listOf("1", "March", "1st Day of Ramadan"), listOf("30", "March", "Eid-ul-Fitr")), calendar.holidays())
        assertEquals(View.VISIBLE, calendar.binding.llDetails.visibility)
        assertEquals(View.GONE, calendar.binding.clInternetConnection.visibility)

        calendar.binding.thirdImage.performClick()
        settle { calendar.binding.detailView.text.toString() == "April 2025" }
        assertEquals(303, calendar.binding.pager.currentItem)
        calendar.binding.secondImage.performClick()
        settle { calendar.binding.detailView.text.toString() == "March 2025" }
        assertEquals(302, calendar.binding.pager.currentItem)
    }

    @Test
    fun whenTheConnectionGoesTheNoticeReplacesTheHolidays() {
        val calendar = open()
        settle { calendar.binding.llDetails.visibility == View.VISIBLE }
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        settle { calendar.binding.clInternetConnection.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, calendar.binding.clInternetConnection.visibility)
        assertEquals(View.GONE, calendar.binding.llDetails.visibility)
    }
}
