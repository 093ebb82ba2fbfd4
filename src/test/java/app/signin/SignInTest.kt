/*
 * Drives sign-in both from the screen and from its view model. Two tests open the sign-in fragment
 * in MainActivity, click one of its sign-in controls, and wait until the failure toast shows and
 * the status text is hidden. The third test builds the sync view model from the object graph and
 * starts the bookmark and statistics syncs. It then checks that exactly one statistics job is
 * queued in WorkManager.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.Screens
import com.melvanex.quran.R
import com.melvanex.quran.domain.SyncStatisticWorker
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component

    // The view model as the object graph joins it for the sign-in screen
    private fun syncViewModel() = SyncViewModel(Screens.resultBookmarkSync(component), context, Screens.updateRemoteStatisticUseCase(component))

    // The sign-in screen opened in MainActivity.
    private fun openSignIn(): SignInFragment {
        return openScreen<SignInFragment>(R.id.signInFragment)
    }

    @Test
    fun aGoogleAccountsSignInWithNoAccountToGiveRunsToTheError() {
        val fragment = openSignIn()

        fragment.binding.btnGoogleLogin.performClick()
        // Polls until the toast and the hidden status both hold, so the assertions below check a
        // settled screen.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Signing in failed" && fragment.binding.tvStatus.visibility == View.GONE }
        assertEquals("Signing in failed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.binding.tvStatus.visibility)
        // After the failure, btnGoogleLogin is enabled again.
        assertTrue(fragment.binding.btnGoogleLogin.isEnabled)
    }

    @Test
    fun anApplesSignInThatTheServiceRefusesRunsToTheError() {
        val fragment = openSignIn()

        // Clicking flContainer starts the second sign-in, which the test expects to end in the
        // same failure.
        fragment.binding.flContainer.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Signing in failed" && fragment.binding.tvStatus.visibility == View.GONE }
        assertEquals("Signing in failed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.binding.tvStatus.visibility)
    }

    @Test
    fun afterSignInTheBookmarksAreSyncedAndTheStatisticsSyncIsScheduled() {
        val viewModel = syncViewModel()
        var synced = false
        // Any emission of syncResult sets the flag; the emitted value itself isn't checked.
        viewModel.syncResult.observeForever { synced = true }

        viewModel.syncBookmarks()
        viewModel.syncStatistics()
        idleUntil { synced }
        // Work is looked up using the worker's full class name as its tag; get() blocks on the
        // returned future.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(SyncStatisticWorker::class.java.name).get()
        // Exactly one entry is expected, so a second job under that tag would fail the test.
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
