package app.onboarding

import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.MainPreferencesRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnBoardingScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = ((context as App).component.analyticsManagerProvider.get() as MainPreferencesRepository).mainPreferences

    @Test
    fun goingThroughThePagesMarksTheOnboardingPassedAndTheSignInFollows() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val onboarding = openScreen<OnBoardingFragment>(R.id.onBoardingFragment)
        val activity = onboarding.requireActivity() as MainActivity
        val binding = onboarding.binding
        assertFalse(runBlocking { preferences.isOnBoardingPassed() })

        binding.fabNext.performClick()
        binding.fabNext.performClick()
        idleUntil { binding.viewPager.currentItem == 2 }
        assertEquals(2, binding.viewPager.currentItem)
        assertFalse(runBlocking { preferences.isOnBoardingPassed() })

        binding.fabNext.performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.signInFragment }
        assertTrue(runBlocking { preferences.isOnBoardingPassed() })
        assertFalse(activity.navController.currentBackStack.value.any { it.destination.id == R.id.onBoardingFragment })
    }
}
