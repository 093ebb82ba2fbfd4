package discover

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.analytics.AnalyticsLogger
import app.repository.DiscoverRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment
import com.melvanex.quran.presentation.shownScreen
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// The network comes up: the callbacks that the view models registered hear it.
internal fun networkAvailable(context: Context) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    // Only callbacks already registered hear this, so it must come after the screen or view model
    // is made.
    shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
}

// From [activity]: the discover tab's entry of the bottom navigation, the connection up, once it lists [rows] categories
internal fun discoverTab(activity: MainActivity, rows: Int): DiscoverFragment {
    activity.binding.bottomNavigation.findViewById<View>(R.id.discoverFragment).performClick()
    val tab = shownScreen<DiscoverFragment>(activity)
    // The tab is shown first, so its view model's callback exists by the time the network comes
    // up.
    networkAvailable(activity.application)
    // The name is fully qualified because the unqualified idleUntil in this package is the one
    // below.
    com.melvanex.quran.presentation.idleUntil { tab.binding.recyclerView.childCount == rows }
    return tab
}

/**
 * This runs up to 500 rounds of 10 ms of looper time plus a 10 ms sleep, about 10 s at most. When
 * time runs out it returns without failing, so the caller's asserts do the failing.
 */
internal fun idleUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        // The sleep gives background threads real time to finish their work.
        Thread.sleep(10)
    }
}

// The discover tab's repository of the object graph (its API client the stand-in server when a test starts one
// before it first asks for it).
internal fun discoverRepository(context: Context) =
    (context.applicationContext as App).component.searchRepositoryProvider.get() as DiscoverRepository

// The analytics of the object graph that the view models log their screens to: nobody is signed in.
internal fun analytics(context: Context) =
    (context.applicationContext as App).component.analyticsLoggerProvider.get() as AnalyticsLogger
