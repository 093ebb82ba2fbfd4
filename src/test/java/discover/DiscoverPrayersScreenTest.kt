package discover

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiStandIn
import app.network.ServerSetting
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The prayers' page opened from MainActivity, its view model from the object graph, over the stand-in server's
// sample folder: the prayers reach the list (PrayersStateCollector) at the reader's text size.
@RunWith(RobolectricTestRunner::class)
class DiscoverPrayersScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private var server: ApiStandIn? = null

    @After
    fun close() {
        controller.pause().stop().destroy()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun current(): Fragment? {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment
    }

    @Test
    fun thePrayersOfTheServerFillTheList() {
        server = ApiStandIn(emptyMap())
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
        val activity = controller.setup().get()
        activity.navController.navigate(R.id.discoverPrayersFragment)
        shadowOf(Looper.getMainLooper()).idle()
        networkAvailable(context)
        repeat(250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ((current() as? DiscoverPrayersFragment)?.adapter?.itemCount == 2) return@repeat
        }

        val fragment = current() as DiscoverPrayersFragment
        assertEquals(2, fragment.adapter.itemCount)
        val list = fragment.binding.prayersList as RecyclerView
        val holder = fragment.adapter.createViewHolder(list, 0)
        fragment.adapter.bindViewHolder(holder, 1)
        // the reader's text size: medium, as nobody changed it
        assertEquals(context.resources.getInteger(R.integer.col_m).toFloat(), fragment.adapter.fontSize)
        assertEquals(fragment.adapter.fontSize, holder.text.textSize)
        assertEquals("My Lord, increase me in knowledge.", holder.text.text.toString())
        assertEquals("20:114", holder.verse.text.toString())
    }
}
