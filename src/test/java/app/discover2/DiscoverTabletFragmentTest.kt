/*
 * Opens the tablet discover tab either by navigation action over per-test JSON responses or by
 * tapping MainActivity's bottom navigation over the sample folder, then drives it through its
 * reader list, detail pages and web page. The helpers texts, firstText and click lay each
 * RecyclerView out by hand, so that rows exist without a window, and read or tap rows by their
 * first text. Each test waits with idleUntil on what it is about to assert. close stops whichever
 * server a test started and clears the server setting. The large-screen tests add a server-loaded
 * prayers and names view and a calendar pager of month fragments.
 */
package app.discover2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiStandIn
import app.network.ServerSetting
import app.calendar2.CalendarMonthFragment
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import discover.networkAvailable
import java.io.File
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The tablet's discover tab (DiscoverTabletFragment) opened from MainActivity over the stand-in API server: its
// categories; a category's sub-categories beside them and an article's page (its verse links are DiscoverScreensTest's:
// the same VerseTextRepository.loadVerseSummary); the dictionary's letters and entries; on a large screen, the tab
// tapped over the sample data: the prayers, the names and the calendar's month.
@RunWith(RobolectricTestRunner::class)
class DiscoverTabletFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var server: ApiStandIn? = null

    @After
    fun close() {
        // server is null in tests that only call pointAtNothing, so the safe call skips the stop
        // there.
        server?.stop()
        // Clearing the ServerSetting.SETTING system property keeps one test's server address from
        // carrying over to the next test run in the same JVM.
        System.clearProperty(ServerSetting.SETTING)
    }

    /**
     * Navigates with the global action, without the bottom navigation, so the phone-size tests
     * reach the tablet fragment directly.
     */
    private fun open(): DiscoverTabletFragment = openScreen(R.id.action_global_navigation_discover_tablet)

    // The discover tab tapped in MainActivity's bottom navigation (the tablet's on a large screen), the connection up
    private fun tapDiscover(): DiscoverTabletFragment {
        // Starts with no in-memory routes and copies the sample response files into the server's
        // folder, overwriting what is there, so every endpoint answers from the sample data.
        server = ApiStandIn(emptyMap()).also { File("stubs/api-server/sample").copyRecursively(it.folder.toFile(), true) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.findViewById<View>(R.id.discoverFragment).performClick()
        // shownScreen looks the displayed fragment up after the click, so the click must come
        // first.
        val fragment = shownScreen<DiscoverTabletFragment>(activity)
        // Reports the network as up only after the fragment is shown; the wait below then expects
        // the four reader entries that the sample data yields.
        networkAvailable(context)
        idleUntil { texts(fragment.binding.reader).size == 4 }
        return fragment
    }

    /**
     * Measures and lays out the list at an exact 1000 by 4000 so that the RecyclerView binds its
     * child views with no real window; calling it again inside idleUntil re-lays out after each
     * data change.
     */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // Only the rows that are laid out count, so a list longer than 4000 pixels returns a
        // partial list.
        return (0 until list.childCount).map { firstText(list.getChildAt(it)).text.toString() }
    }

    /**
     * Depth-first search: a TextView returns itself, and a group returns the first result among
     * its children. map visits every child, so a non-text leaf child throws ClassCastException,
     * and an empty group makes first() throw.
     */
    private fun firstText(view: View): TextView =
        view as? TextView ?: (view as ViewGroup).let { group -> (0 until group.childCount).map { firstText(group.getChildAt(it)) }.first() }

    /**
     * Works only on lists whose rows are TextViews themselves; first() throws
     * NoSuchElementException when no row has that exact text.
     */
    private fun click(list: RecyclerView, text: String) {
        // Lays the list out first so its child views exist before they are searched.
        texts(list)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == text }.performClick()
    }

    @Test
    fun aCategoryOpensItsArticlesBesideTheListAndAnArticleItsPage() {
        // Three routes: the category list, the Duas category's sub-categories and the Morning
        // article. Each one is requested only after the previous row is clicked.
        server = ApiStandIn(mapOf(
            "api/v1/discover/categories" to """{"data":[{"id":"duas","image":"","title":"Duas","type":"articles"}]}""",
            "api/v1/discover/categories/articles/duas/subcategories" to """{"data":[{"id":"morning","image":"","title":"Morning"}]}""",
            "api/v1/discover/categories/articles/morning" to """{"data":[{"id":"morning","title":"Morning","html":"<p>Recite 2:255.</p>"}]}"""))
        val fragment = open()
        networkAvailable(context)
        val binding = fragment.binding
        idleUntil { texts(binding.reader).size == 2 }
        // The server lists only Duas, yet "Islamic calendar" comes first, ahead of the server's
        // categories.
        assertEquals(listOf("Islamic calendar", "Duas"), texts(binding.reader))

        click(binding.reader, "Duas")
        // Waits on both visibility and rows, since the detail page can turn visible before its
        // list is bound.
        idleUntil { binding.detailPage.root.visibility == View.VISIBLE && texts(binding.detailPage.recyclerView).isNotEmpty() }
        assertEquals(listOf("Morning"), texts(binding.detailPage.recyclerView))
        assertEquals("Duas", binding.titleView.text.toString())

        click(binding.detailPage.recyclerView, "Morning")
        // The article's HTML reaches the WebView as a data URL, so the wait holds once a URL
        // starting with "data:" has been loaded.
        idleUntil { shadowOf(binding.page.webView).lastLoadedUrl?.startsWith("data:") == true }
        // Decodes the Base64 payload after "base64," back into the page's HTML so its text can be
        // checked.
        val page = String(android.util.Base64.decode(
            shadowOf(binding.page.webView).lastLoadedUrl!!.substringAfter("base64,"), android.util.Base64.DEFAULT))
        assertTrue(page, page.contains("Recite"))
        assertEquals(View.VISIBLE, binding.page.root.visibility)
    }

    @Test
    fun theDictionaryShowsItsLettersAndEntries() {
        // With no server reachable, the reader falls back to its offline entries, which include
        // Glossary in place of the server's categories.
        ApiStandIn.pointAtNothing()
        val fragment = open()
        networkAvailable(context)
        val binding = fragment.binding
        idleUntil { texts(binding.reader).size == 2 }
        assertEquals(listOf("Islamic calendar", "Glossary"), texts(binding.reader))

        click(binding.reader, "Glossary")
        idleUntil { binding.listPage.root.visibility == View.VISIBLE }
        // Glossary opens the list page and leaves the detail page hidden, so only one of the two
        // is shown.
        assertEquals(View.GONE, binding.detailPage.root.visibility)
        val letters = texts(binding.listPage.header)
        // The header holds the dictionary's letters, each a single character. The message argument
        // prints the letters if the check fails.
        assertTrue(letters.toString(), letters.isNotEmpty() && letters.all { it.length == 1 })
        // At least one entry row is longer than one character, so the list holds entries and not
        // only letters.
        assertTrue(texts(binding.listPage.recyclerView).any { it.length > 1 })
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun onALargeScreenThePrayersAndTheNamesShowThemFromTheServer() {
        val binding = tapDiscover().binding
        click(binding.reader, "Prayers from the Quran")
        // isShown requires the page and all its ancestors to be visible. Two rows are expected,
        // and the prayer's text is the second one.
        idleUntil { binding.progressPage.root.isShown && texts(binding.progressPage.recyclerView).size == 2 }
        assertEquals("My Lord, increase me in knowledge.", texts(binding.progressPage.recyclerView)[1])

        click(binding.reader, "The 99 Names")
        val names = binding.panel.recyclerView
        idleUntil { names.isShown && texts(names).size == 3 }
        // Each name row is a group, so the transliteration is read by id and not through
        // firstText.
        assertEquals(listOf("Ar-Rahman", "Ar-Raheem", "Al-Malik"),
            (0 until names.childCount).map { names.getChildAt(it).findViewById<TextView>(R.id.tablet_name_transliteration).text.toString() })
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land")
    fun onALargeScreenTheCalendarShowsAMonthsDaysAndItsHolidays() {
        val fragment = tapDiscover()
        val binding = fragment.binding
        click(binding.reader, "Islamic calendar")
        // first this month's page (the one resumed) with its days; then swiped to March 2025 (the months run from January 2000)
        val first = awaitValue { fragment.childFragmentManager.fragments.filterIsInstance<CalendarMonthFragment>().singleOrNull { it.isResumed && it.adapter.currentList.isNotEmpty() } }
        // The resumed page's ARG_MONTH, reduced to a date, is the first day of the current month,
        // so the pager opens at today's month.
        assertEquals(ZonedDateTime.now().withDayOfMonth(1).toLocalDate(), (first.requireArguments().getSerializable("ARG_MONTH") as ZonedDateTime).toLocalDate())
        // Index 302 is 25 years of 12 months plus 2 after January 2000, which is March 2025; false
        // skips the scroll animation.
        binding.calendarPage.pager.setCurrentItem(302, false)
        // Waits for the fragment whose ARG_MONTH is March 2025; singleOrNull keeps waiting while
        // there is none.
        val page = awaitValue { fragment.childFragmentManager.fragments.filterIsInstance<CalendarMonthFragment>()
            .singleOrNull { (it.requireArguments().getSerializable("ARG_MONTH") as ZonedDateTime).let { m -> m.year == 2025 && m.monthValue == 3 } } }
        val holidays = binding.calendarPage.header
        // texts lays the header list out and gives the row count; each row's holiday name is then
        // read by id.
        fun shown() = texts(holidays).indices.map { holidays.getChildAt(it).findViewById<TextView>(R.id.holiday_name).text.toString() }
        // Waits for the month's days and its two holidays together, since the holidays can arrive
        // after the days.
        idleUntil { page.adapter.currentList.isNotEmpty() && shown() == listOf("1st Day of Ramadan", "Eid-ul-Fitr") }
        assertEquals(37, page.binding.recyclerView.adapter!!.itemCount)
        assertEquals(listOf("1st Day of Ramadan", "Eid-ul-Fitr"), shown())
    }
}
