/*
 * Checks under Robolectric that navigating within MainActivity hides or shows its bottom
 * navigation bar, following the destination's is_visible_bottom_nav argument. The activity is
 * fully set up for each test instance. Each navigate is followed by idling the main looper, so the
 * destination-change handling has run before the bar's visibility is read.
 */
package app.feed

import android.view.View
import androidx.navigation.NavController
import app.navigation.NavActionHome
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NavDestinationListenerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun theDestinationsArgumentHidesAndShowsTheBottomNavigation() {
        // Both navigations go through this one controller, so the second step starts from the
        // state the first one left.
        val navController: NavController = activity.navController
        val bottomNavigation = activity.binding.bottomNavigation

        // Directions that hand the destination is_visible_bottom_nav = false
        navController.navigate(NavActionHome(false, false))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, bottomNavigation.visibility)

        // No arguments handed: the destination's default (true)
        navController.navigate(R.id.homeFragment)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
    }
}
