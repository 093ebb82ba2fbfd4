/*
 * Drives the Islamic calendar through the real MainActivity against a local stub server and checks
 * what its views show. open() fills the server's folder with the sample data, builds the activity,
 * clicks through to the calendar and marks the network up. Loading is asynchronous, so each check
 * first waits with idleUntil for the text or row count it needs. Each test ends by stopping the
 * server and clearing the ServerSetting system property.
 */
package app.actions

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.calendar2.CalendarMonthFragment
import app.network.ApiStandIn
import app.network.ServerSetting
import com.melvanex.quran.R
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import discover.discoverTab
import discover.networkAvailable
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The Islamic calendar from MainActivity: the months' pager, the selected month's page (CalendarMonthFragment) with
// its days, its names and holidays from the stand-in server, handed up to the calendar; the arrows; the notice when
// the connection goes.
@RunWith(RobolectricTestRunner::class)
class IslamicCalendarFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Starts with no responses of its own; open() copies its data into the folder.
     */
    private val server = ApiStandIn(emptyMap())

    @After
    fun close() {
        server.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // from MainActivity: the discover tab's entry of the bottom navigation, then its calendar row (the connection up for each)
    private fun open(): IslamicCalendarFragment {
        // The path is relative to the test's working directory; overwrite lets the sample files
        // replace any already there.
        java.io.File("stubs/api-server/sample").copyRecursively(server.folder.toFile(), overwrite = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        discoverTab(activity, 4).binding.recyclerView.getChildAt(0).performClick()
        val calendar = shownScreen<IslamicCalendarFragment>(activity)
        // The network is marked up only once the calendar is shown.
        networkAvailable(context)
        return calendar
    }

    /**
     * Each laid-out row becomes its day, month and holiday texts, so only the rows that show are
     * counted.
     */
    private fun IslamicCalendarFragment.holidays(): List<List<String>> = (0 until binding.recyclerView.childCount).map {
        val row = binding.recyclerView.getChildAt(it)
        listOf(R.id.day_number, R.id.month_name, R.id.holiday_name).map { id -> row.findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun aMonthShowsItsNamesAndHolidaysAndTheArrowsTurnIt() {
        val calendar = open()
        // the months run from January 2000: March 2025 is the 303rd
        calendar.binding.pager.setCurrentItem(302, false)
        // Both the month's title and its two holiday rows must be in place before the assertions
        // can read them.
        idleUntil { calendar.binding.detailView.text.toString() == "March 2025" && calendar.binding.recyclerView.childCount == 2 }

        // The Gregorian month spans two Hijri months, and both are named.
        assertEquals("Ramaḍān 1446 - Shawwāl 1446", calendar.binding.titleView.text.toString())
        assertEquals(listOf(listOf("1", "March", "1st Day of Ramadan"), listOf("30", "March", "Eid-ul-Fitr")), calendar.holidays())
        assertEquals(View.VISIBLE, calendar.binding.llDetails.visibility)
        assertEquals(View.GONE, calendar.binding.clInternetConnection.visibility)
        // the month's page: its days after six empty cells before Saturday the 1st, the holidays marked
        val page = calendar.childFragmentManager.fragments.filterIsInstance<CalendarMonthFragment>()
            .single { (it.requireArguments().getSerializable("ARG_MONTH") as ZonedDateTime).let { m -> m.year == 2025 && m.monthValue == 3 } }
        // Six empty cells before the 1st plus March's 31 days give 37 items.
        assertEquals(37, page.binding.recyclerView.adapter!!.itemCount)
        assertEquals(listOf(1, 30), page.adapter.currentList.filter { it.isHoliday }.map { it.georgianDate })

        listOf(calendar.binding.imageView, calendar.binding.secondImage, calendar.binding.thirdImage).forEach { assertNotNull(it.drawable) }
        // The third image moves one month forward and the second one back, and the pager's index
        // follows: 302 to 303 and back.
        calendar.binding.thirdImage.performClick()
        idleUntil { calendar.binding.detailView.text.toString() == "April 2025" }
        assertEquals(303, calendar.binding.pager.currentItem)
        calendar.binding.secondImage.performClick()
        idleUntil { calendar.binding.detailView.text.toString() == "March 2025" }
        assertEquals(302, calendar.binding.pager.currentItem)
    }

    @Test
    fun whenTheConnectionGoesTheNoticeReplacesTheHolidays() {
        val calendar = open()
        idleUntil { calendar.binding.llDetails.visibility == View.VISIBLE }
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // Each registered network callback is told that the active network, set up by
        // networkAvailable in open(), is lost.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        idleUntil { calendar.binding.clInternetConnection.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, calendar.binding.clInternetConnection.visibility)
        assertEquals(View.GONE, calendar.binding.llDetails.visibility)
    }
}
