package app.signin

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.bookmark.usecase.ResultBookmarkSync
import app.constants2.StatisticRemoteDataSource
import app.database.openAppDatabase
import app.playback.statisticRepository
import app.repository.BookmarkRepository
import app.repository.LocalOnlyBookmarkRepository
import app.repository.SignedOutAuthRepository
import app.settings2.SyncTimeStore
import app.statistics.sync.UpdateRemoteStatisticUseCase
import com.melvanex.quran.R
import com.melvanex.quran.domain.SyncStatisticWorker
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import concurrency.CoroutineDispatchers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val dispatchers = CoroutineDispatchers()
    private val auth = SignedOutAuthRepository()

    private var activity: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun close() {
        // The activity goes, so that no later test's night mode recreates it.
        activity?.pause()?.stop()?.destroy()
        database.close()
    }

    // The view model as the object graph joins it, from the project's own classes.
    private fun syncViewModel() = SyncViewModel(
        ResultBookmarkSync(BookmarkRepository(database.readerDao()), LocalOnlyBookmarkRepository(), auth, SyncTimeStore(context, dispatchers)),
        context,
        UpdateRemoteStatisticUseCase(statisticRepository(context, dispatchers, database, auth), StatisticRemoteDataSource(), auth),
    )

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what didn't happen")
    }

    // The sign-in screen opened in MainActivity.
    private fun openSignIn(): Pair<MainActivity, SignInFragment> {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { this.activity = it }.get()
        val factory = viewModelFactory { initializer { syncViewModel() } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is SignInFragment) f.factory = factory
            }
        }, true)
        activity.navController.navigate(R.id.signInFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHostFragment().childFragmentManager.primaryNavigationFragment as SignInFragment
        return activity to fragment
    }

    private fun MainActivity.navHostFragment() =
        supportFragmentManager.fragments.first { it is androidx.navigation.fragment.NavHostFragment }

    @Test
    fun aGoogleAccountsSignInWithNoAccountToGiveRunsToTheError() {
        val (_, fragment) = openSignIn()

        fragment.binding.btnGoogleLogin.performClick()
        idleUntil("the sign-in's error") { ShadowToast.getTextOfLatestToast() == "Signing in failed" }
        idleUntil("the loading ended") { fragment.binding.tvStatus.visibility == View.GONE }
        assertTrue(fragment.binding.btnGoogleLogin.isEnabled)
    }

    @Test
    fun anApplesSignInThatTheServiceRefusesRunsToTheError() {
        val (_, fragment) = openSignIn()

        fragment.binding.flContainer.performClick()
        idleUntil("the sign-in's error") { ShadowToast.getTextOfLatestToast() == "Signing in failed" }
        assertEquals(View.GONE, fragment.binding.tvStatus.visibility)
    }

    @Test
    fun afterSignInTheBookmarksAreSyncedAndTheStatisticsSyncIsScheduled() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val viewModel = syncViewModel()
        var synced = false
        viewModel.syncResult.observeForever { synced = true }

        viewModel.syncBookmarks()
        viewModel.syncStatistics()
        idleUntil("the bookmarks synced") { synced }
        val work = WorkManager.getInstance(context).getWorkInfosByTag(SyncStatisticWorker::class.java.name).get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
