package app.onboarding

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.work.testing.WorkManagerTestInitHelper
import app.bookmark.usecase.ResultBookmarkSync
import app.constants2.StatisticRemoteDataSource
import app.database.openAppDatabase
import app.playback.statisticRepository
import app.repository.BookmarkRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.MainPreferencesRepository
import app.repository.SignedOutAuthRepository
import app.settings2.AppPreferences
import app.settings2.SyncTimeStore
import app.signin.SyncViewModel
import app.statistics.sync.UpdateRemoteStatisticUseCase
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import concurrency.CoroutineDispatchers
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class OnBoardingScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database = openAppDatabase(context)
    private val auth = SignedOutAuthRepository()
    private val preferences = AppPreferences(context, dispatchers)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        database.close()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what didn't happen")
    }

    // The onboarding opened in MainActivity; its view model (and the sign-in's, which follows it) made from the
    // project's own classes.
    private fun openOnboarding(): MainActivity {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        val onboarding = viewModelFactory { initializer { OnboardingViewModel(MainPreferencesRepository(preferences), auth) } }
        val signIn = viewModelFactory {
            initializer {
                SyncViewModel(
                    ResultBookmarkSync(BookmarkRepository(database.readerDao()), LocalOnlyBookmarkRepository(), auth, SyncTimeStore(context, dispatchers)),
                    context,
                    UpdateRemoteStatisticUseCase(statisticRepository(context, dispatchers, database, auth), StatisticRemoteDataSource(), auth),
                )
            }
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is OnBoardingFragment) f.factory = onboarding
                if (f is SignInFragment) f.factory = signIn
            }
        }, true)
        activity.navController.navigate(R.id.onBoardingFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.onboarding() =
        (supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as OnBoardingFragment

    @Test
    fun goingThroughThePagesMarksTheOnboardingPassedAndTheSignInFollows() {
        val activity = openOnboarding()
        val binding = activity.onboarding().binding
        assertFalse(runBlocking { preferences.isOnBoardingPassed() })

        binding.fabNext.performClick()
        binding.fabNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.viewPager.currentItem)
        assertFalse(runBlocking { preferences.isOnBoardingPassed() })

        binding.fabNext.performClick()
        idleUntil("the sign-in") { activity.navController.currentDestination?.id == R.id.signInFragment }
        assertTrue(runBlocking { preferences.isOnBoardingPassed() })
        assertFalse(activity.navController.currentBackStack.value.any { it.destination.id == R.id.onBoardingFragment })
    }
}
