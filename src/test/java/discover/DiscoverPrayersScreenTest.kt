package discover

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiStandIn
import app.network.ServerSetting
import com.melvanex.quran.R
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The prayers' page opened from MainActivity, its view model from the object graph: the progress while the
// prayers load, then the list (PrayersStateCollector) at the reader's text size; the server down, no progress left.
@RunWith(RobolectricTestRunner::class)
class DiscoverPrayersScreenTest {
    /**
     * The application is Robolectric's, shared with the object graph that the fragment's view
     * model comes from.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private var server: ApiStandIn? = null

    @After
    fun close() {
        server?.stop()
        // A system property lives for the whole JVM, so without this the next test would start
        // with this test's server setting.
        System.clearProperty(ServerSetting.SETTING)
    }

    @Test
    fun thePrayersOfTheServerFillTheList() {
        server = ApiStandIn(emptyMap())
        // The sample responses are copied into the server's folder, overwriting any file of the
        // same name.
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
        val fragment = openScreen<DiscoverPrayersFragment>(R.id.discoverPrayersFragment)
        val list = fragment.binding.prayersList as RecyclerView
        // nothing loaded before the network comes up: the progress
        assertEquals(View.VISIBLE, fragment.binding.progress.visibility)
        assertEquals(View.GONE, list.visibility)

        networkAvailable(context)
        // The assert after the wait is what fails the test if the list never reaches the two
        // sample prayers.
        idleUntil { fragment.adapter.itemCount == 2 }
        assertEquals(2, fragment.adapter.itemCount)
        assertEquals(View.GONE, fragment.binding.progress.visibility)
        assertEquals(View.VISIBLE, list.visibility)
        val holder = fragment.adapter.createViewHolder(list, 0)
        // A holder of its own, bound to the second prayer, so the check does not depend on which
        // rows were laid out.
        fragment.adapter.bindViewHolder(holder, 1)
        // the reader's text size: medium, as nobody changed it
        assertEquals(context.resources.getInteger(R.integer.col_m).toFloat(), fragment.adapter.fontSize)
        assertEquals(fragment.adapter.fontSize, holder.text.textSize)
        assertEquals("My Lord, increase me in knowledge.", holder.text.text.toString())
        assertEquals("20:114", holder.verse.text.toString())
    }

    @Test
    fun withNoServerTheProgressGoes() {
        // No server answers, so the load fails, and the progress must still be hidden.
        ApiStandIn.pointAtNothing()
        val fragment = openScreen<DiscoverPrayersFragment>(R.id.discoverPrayersFragment)
        networkAvailable(context)
        idleUntil { fragment.binding.progress.visibility == View.GONE }
        assertEquals(View.GONE, fragment.binding.progress.visibility)
        // The failed load leaves the list empty.
        assertEquals(0, fragment.adapter.itemCount)
    }
}
