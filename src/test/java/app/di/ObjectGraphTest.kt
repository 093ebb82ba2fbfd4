/*
 * Starts MainActivity with the playback service bound and switches the bottom navigation through
 * four tabs, idling the main looper until the nested navigation host shows a screen, then checks
 * that screen's class, injected logger and view. The second test builds a worker, a receiver and a
 * widget outside any activity and checks that each holds the very instance its graph provider
 * returns. The service binder and the location permissions are set up before the activity is set
 * up.
 */
package app.di

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import app.widget.WidgetType
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.work.testing.TestListenableWorkerBuilder
import app.reminders.BaseFragment
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.broadcastreceiver.WeeklyStatisticSummaryReceiver
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import com.melvanex.quran.presentation.utils.location.LocationWorker
import com.melvanex.quran.presentation.widgets.QuranSmallWidget
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The program put together by its object graph: App creates it, MainActivity and each screen that it shows are
// injected (the screens' view models come from their injectors' factories), and so are the workers, receivers
// and widgets that the system starts.
@RunWith(RobolectricTestRunner::class)
class ObjectGraphTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun theBottomNavigationOpensEachTabWithItsInjectedScreen() {
        // The player's session service, which the Quran tab's controller binds as the system would
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        // onBind with the session service action returns the binder that a media controller
        // connects to.
        val binder = service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        // Registering the binder under the service's component name lets a bindService call for
        // PlaybackService receive it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.viewModelFactory)
        val tabs = listOf(
            R.id.quranFragment to QuranFragment::class.java, R.id.discoverFragment to DiscoverFragment::class.java,
            R.id.qiblaFragment to QiblaFragment::class.java, R.id.settingsFragment to SettingsFragment::class.java,
        )
        for ((tab, screen) in tabs) {
            // Selecting the item navigates the outer host; the screen appears one level down, as
            // the primary navigation fragment of that host's child manager.
            activity.binding.bottomNavigation.selectedItemId = tab
            // The outer primary navigation fragment must already exist, or !! throws instead of
            // retrying.
            val shown = idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment }
            // The exact class is compared, so a subclass would fail.
            assertSame(screen, shown.javaClass)
            // The cast fails for a screen outside the BaseFragment hierarchy.
            assertNotNull((shown as BaseFragment<*>).analyticsLogger)
            assertNotNull(shown.requireView())
        }
        // Ends the service that was bound for the Quran tab.
        service.destroy()
    }

    @Test
    fun aWorkerAReceiverAndAWidgetTakeTheGraphsParts() {
        val graph = app.component
        val worker = TestListenableWorkerBuilder<LocationWorker>(app).build()
        // assertSame passes only if the provider returns the same object that the worker holds.
        assertSame(graph.baseClientProvider.get(), worker.dispatchers)

        val receiver = WeeklyStatisticSummaryReceiver()
        receiver.onReceive(app, Intent(app, WeeklyStatisticSummaryReceiver::class.java))
        // Checked after onReceive, which the system would call on a freshly created receiver.
        assertSame(graph.bookmarksProvider.get(), receiver.statisticRepository)

        val widget = QuranSmallWidget()
        widget.updateWidget(app, WidgetType.SMALL, 1)
        // Checked after updateWidget has run for widget id 1.
        assertSame(graph.prayerRepositoryProvider.get(), widget.prayerTimesRepository)
    }

    private fun idleUntil(found: () -> Fragment?): Fragment {
        // Up to 100 idle passes; the first screen found is returned, otherwise the test fails with
        // "no screen shown".
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
        }
        error("no screen shown")
    }
}
