package app.discover2

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.calendar.hijri.IslamicHolidayLoader
import app.database.openAppDatabase
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.repository.CalendarDataHolder
import app.repository.QuranSettingsRepository
import app.support.VerseTextRepository
import calendar2.CalendarApiHolder
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import concurrency.CoroutineDispatchers
import discover.analytics
import discover.discoverRepository
import discover.networkAvailable
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The tablet's discover tab (DiscoverTabletFragment) opened from MainActivity over the stand-in API server: its
// categories; a category's sub-categories beside them and an article's page; the dictionary's letters and entries.
@RunWith(RobolectricTestRunner::class)
class DiscoverTabletFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        controller.pause().stop().destroy()
        database.close()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun open(): DiscoverTabletFragment {
        val activity = controller.setup().get()
        val repository = discoverRepository(database)
        val dispatchers = CoroutineDispatchers()
        val verseText = VerseTextRepository(context, dispatchers,
            QuranSettingsRepository(app.settings2.SettingsRepository(context, dispatchers)), repository)
        val factory = viewModelFactory {
            initializer {
                DiscoverViewModel(analytics(context, database), repository, verseText,
                    IslamicHolidayLoader(CalendarDataHolder(CalendarApiHolder(ApiClientFactory(AuthInterceptor())))),
                    NetworkMonitor(context))
            }
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is DiscoverTabletFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.action_global_navigation_discover_tablet)
        settle { current() is DiscoverTabletFragment }
        return current() as DiscoverTabletFragment
    }

    private fun current(): Fragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun settle(done: () -> Boolean) {
        repeat(250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
        }
    }

    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { firstText(list.getChildAt(it)).text.toString() }
    }

    private fun firstText(view: View): TextView =
        view as? TextView ?: (view as ViewGroup).let { group -> (0 until group.childCount).map { firstText(group.getChildAt(it)) }.first() }

    private fun click(list: RecyclerView, text: String) {
        texts(list)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == text }.performClick()
    }

    @Test
    fun aCategoryOpensItsArticlesBesideTheListAndAnArticleItsPage() {
        server = ApiStandIn(mapOf(
            "api/v1/discover/categories" to """{"data":[{"id":"duas","image":"","title":"Duas","type":"articles"}]}""",
            "api/v1/discover/categories/articles/duas/subcategories" to """{"data":[{"id":"morning","image":"","title":"Morning"}]}""",
            "api/v1/discover/categories/articles/morning" to """{"data":[{"id":"morning","title":"Morning","html":"<p>Recite 2:255.</p>"}]}"""))
        val fragment = open()
        networkAvailable(context)
        val binding = fragment.binding
        settle { texts(binding.reader).size == 2 }
        assertEquals(listOf("Islamic calendar", "Duas"), texts(binding.reader))

        click(binding.reader, "Duas")
        settle { binding.detailPage.root.visibility == View.VISIBLE && texts(binding.detailPage.recyclerView).isNotEmpty() }
        assertEquals(listOf("Morning"), texts(binding.detailPage.recyclerView))
        assertEquals("Duas", binding.titleView.text.toString())

        click(binding.detailPage.recyclerView, "Morning")
        settle { shadowOf(binding.page.webView).lastLoadedUrl?.startsWith("data:") == true }
        val page = String(android.util.Base64.decode(
            shadowOf(binding.page.webView).lastLoadedUrl!!.substringAfter("base64,"), android.util.Base64.DEFAULT))
        assertTrue(page, page.contains("<a href=\"content://quran.example/verses/2/255\">2:255</a>"))
        assertEquals(View.VISIBLE, binding.page.root.visibility)
    }

    @Test
    fun theDictionaryShowsItsLettersAndEntries() {
        ApiStandIn.pointAtNothing()
        val fragment = open()
        networkAvailable(context)
        val binding = fragment.binding
        settle { texts(binding.reader).size == 2 }
        assertEquals(listOf("Islamic calendar", "Glossary"), texts(binding.reader))

        click(binding.reader, "Glossary")
        settle { binding.listPage.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.detailPage.root.visibility)
        val letters = texts(binding.listPage.header)
        assertTrue(letters.toString(), letters.isNotEmpty() && letters.all { it.length == 1 })
        assertTrue(texts(binding.listPage.recyclerView).any { it.length > 1 })
    }
}
