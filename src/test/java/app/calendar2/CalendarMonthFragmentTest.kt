package app.calendar2

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.actions.IslamicCalendarViewModel
import app.calendar.hijri.HijriMonthHandler
import app.calendar.hijri.IslamicHolidayLoader
import app.database.openAppDatabase
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.prayer.settings.DorneLixSource
import app.repository.CalendarDataHolder
import app.settings.SettingsGraph
import calendar.HolidayInfo
import calendar2.CalendarApiHolder
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A month's page of the Islamic calendar (CalendarMonthFragment) in its parent, the calendar's pager: its days
// from the stand-in server's month, and the month handed to the calendar's view model of the parent.
@RunWith(RobolectricTestRunner::class)
class CalendarMonthFragmentTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val settings = SettingsGraph(context, openAppDatabase(context))
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // made once the stand-in server runs: the API client reads its address when it is made
    private val factory by lazy { viewModelFactory {
        val loader = IslamicHolidayLoader(CalendarDataHolder(CalendarApiHolder(ApiClientFactory(AuthInterceptor()))))
        initializer { MonthViewModel(HijriMonthHandler(DorneLixSource(settings.settingsRepository)), loader, NetworkMonitor(context)) }
        initializer { IslamicCalendarViewModel(loader, NetworkMonitor(context), DorneLixSource(settings.settingsRepository)) }
    } }

    // The parent of the month pages: it holds the calendar's view model.
    class PagerParent : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            FrameLayout(inflater.context).apply { id = 0x7f0f0001 }
    }

    @Test
    fun theMonthsDaysShowAndTheMonthGoesToTheCalendar() {
        server = ApiStandIn(emptyMap())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = PagerParent()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val page = CalendarMonthFragment().apply {
            factory = this@CalendarMonthFragmentTest.factory
            arguments = bundleOf("ARG_MONTH" to ZonedDateTime.of(2025, 3, 1, 0, 0, 0, 0, ZoneId.systemDefault()))
        }
        parent.childFragmentManager.beginTransaction().add(0x7f0f0001, page).commitNow()
        val calendar: IslamicCalendarViewModel by parent.viewModels { factory }

        for (i in 0 until 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (page.adapter.currentList.any { it.isHoliday }) break
        }

        val days = page.adapter.currentList
        assertEquals(37, days.size) // six empty cells before Saturday the 1st
        assertEquals(listOf(1, 30), days.filter { it.isHoliday }.map { it.georgianDate })
        assertEquals(days.size, page.binding.recyclerView.adapter!!.itemCount)
        val handed = calendar.monthInfoEvents.replayCache.last()
        assertEquals(3, handed.month)
        assertEquals(listOf(HolidayInfo(1, 3, "1st Day of Ramadan"), HolidayInfo(30, 3, "Eid-ul-Fitr")), handed.holidays)
    }
}
