/*
 * Follows a first start through MainActivity with the onboarding flag removed from the DataStore.
 * The activity shows OnBoardingFragment, and three taps on its next button page through and leave
 * for sign-in, which stores the flag. A second activity then starts on the home tab. The flag is
 * read through MainPreferencesRepository's preferences and cleared through the same object cast to
 * AppPreferences.
 */
package app.onboarding

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.repository.MainPreferencesRepository
import app.settings2.AppPreferences
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The graph's provider is cast to reach the preferences; the same object is cast to
     * AppPreferences below to reach its DataStore.
     */
    private val preferences = ((context as App).component.analyticsManagerProvider.get() as MainPreferencesRepository).mainPreferences

    @Test
    fun theFirstStartShowsTheOnboardingAndOnceItIsPassedTheAppStartsOnTheHomeTab() {
        // A first start (TestApp starts past it)
        runBlocking { (preferences as AppPreferences).dataStore().edit { it.remove(AppPreferences.isOnBoardingPassedKey) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val onboarding = shownScreen<OnBoardingFragment>(activity)
        val binding = onboarding.binding
        assertFalse(runBlocking { preferences.isOnBoardingPassed() })

        // Two taps move to the third page, index 2, and the flag stays unset until that page is
        // left.
        binding.fabNext.performClick()
        binding.fabNext.performClick()
        // The page change is awaited on the looper before it is checked.
        idleUntil { binding.viewPager.currentItem == 2 }
        assertEquals(2, binding.viewPager.currentItem)
        assertFalse(runBlocking { preferences.isOnBoardingPassed() })

        binding.fabNext.performClick()
        // The third tap leaves for sign-in and stores the flag. The onboarding destination is no
        // longer on the back stack, so back cannot return to it.
        idleUntil { activity.navController.currentDestination?.id == R.id.signInFragment }
        assertTrue(runBlocking { preferences.isOnBoardingPassed() })
        assertFalse(activity.navController.currentBackStack.value.any { it.destination.id == R.id.onBoardingFragment })

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the start's routing reads the flag off the main thread: a second to find it passed
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(R.id.homeFragment, next.navController.currentDestination?.id)
    }
}
