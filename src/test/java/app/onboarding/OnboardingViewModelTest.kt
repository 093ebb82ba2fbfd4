package app.onboarding

import android.content.Context
import app.repository.MainPreferencesRepository
import app.repository.SignedOutAuthRepository
import app.settings2.AppPreferences
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theOnboardingIsDueOnTheFirstStartAndNotOnceItIsFinished() = runBlocking {
        val preferences = AppPreferences(context, CoroutineDispatchers())
        val viewModel = OnboardingViewModel(MainPreferencesRepository(preferences), SignedOutAuthRepository())
        assertFalse(preferences.isOnBoardingPassed())

        emitPage(viewModel, 2)
        assertEquals(2, viewModel.pageFlow.value)
        loadOnboarding(viewModel)

        assertTrue(preferences.isOnBoardingPassed())
        // Nobody is signed in: the sign-in step follows instead of the result.
        assertEquals(Unit, viewModel.step.value)
        assertNull(viewModel.result.value)
    }
}
