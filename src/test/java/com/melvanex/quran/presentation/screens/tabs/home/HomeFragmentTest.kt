/*
 * Launches MainActivity under Robolectric, reaches the home tab as the nav host's primary child
 * fragment, and inspects its view model's state. The view model works asynchronously, so the tests
 * alternate idling the main looper with 10 ms sleeps for up to 1500 rounds until the wanted state
 * appears. Each test prepares the stores before building the activity, because the launch reads
 * them.
 */
package com.melvanex.quran.presentation.screens.tabs.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import app.home.chooseBerlin
import payment.PermissionUtils
import app.rating.RatingDialog
import app.repository.ReviewRepository
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The home tab as MainActivity starts it: the start destination, its view model from the object graph.
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theTabShowsThePlaceAndTheDaysPrayers() {
        // Stores Berlin through the object graph before launch, so the home view model starts with
        // it.
        chooseBerlin((context as App).component)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start destination, its view model from the object graph (over the same stores)
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's primary navigation fragment is the NavHostFragment, and its child's
        // primary fragment is the shown destination; the cast fails if that is not HomeFragment.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as HomeFragment

        // The Compose content collects the place and the prayer rows
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat ends only this round: the remaining rounds still idle the looper but
            // skip the sleep.
            if (fragment.viewModel.prayerTimesState.value.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        assertEquals("Berlin", fragment.viewModel.locationNameState.value)
        assertTrue(fragment.viewModel.prayerTimesState.value.isNotEmpty())
        assertTrue(fragment.binding.composeView.childCount > 0)
    }

    @Test
    fun theNotificationsAreAskedForBeforeTheLocation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shadow = shadowOf(activity)
        // The shadow records the last requestPermissions call; here that call must ask for the
        // notification permission alone.
        val notifications = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), notifications.requestedPermissions.toList())

        // Once answered, the location is asked for
        activity.onRequestPermissionsResult(notifications.requestCode, notifications.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PermissionUtils.locationPermissions().toList(), shadow.lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theTwentiethLaunchShowsTheReviewPrompt() {
        val reviews = (context as App).component.audioSettingsProvider.get() as ReviewRepository
        // Set before launch, so the launch's check of the count happens with the value at 20.
        runBlocking { reviews.setReviewIndex(20) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as HomeFragment

        // The view model's check of the launches is the home tab's event, which shows the prompt
        var prompt: RatingDialog? = null
        for (i in 1..1500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The prompt is looked up by its tag in the home fragment's child fragment manager;
            // as? yields null until it is added.
            prompt = fragment.childFragmentManager.findFragmentByTag("wc.b") as? RatingDialog
            if (prompt != null) break
            Thread.sleep(10)
        }
        // The !! fails the test if all 1500 rounds pass without the prompt.
        assertTrue(prompt!!.isAdded)
    }
}
