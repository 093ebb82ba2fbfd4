/*
 * Opens the juz pager inside MainActivity under Robolectric, hands a verse to the pager's
 * VersesViewModel to share, and checks that a chooser intent carrying the verse's translation is
 * started. A playback service is bound for the length of the test and destroyed together with the
 * activity in close.
 */
package app.juz.ui

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.dravivo.VersesViewModel
import app.quran.model.Verse
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melvanex.quran.presentation.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The juz pager as MainActivity opens it: a verse that its list hands on to share (VerseSelectedHandler,
// SelectedVerseMapper) is offered to the apps that take text.
@RunWith(RobolectricTestRunner::class)
class JuzPagerShareTest {
    private val context = RuntimeEnvironment.getApplication()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        controller.destroy()
        service.destroy()
    }


    @Test
    fun aVerseHandedOnIsShared() {
        val activity = controller.setup().get()
        // partId 1 is passed as the destination argument for the pager.
        activity.navController.navigate(R.id.action_global_navigation_juz_pager, bundleOf("partId" to 1))
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // The pager is the primary child of the nav host fragment, and that child is attached
        // asynchronously, so the test polls for it.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is JuzPagerFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as JuzPagerFragment
        // The provider uses the fragment as owner together with the fragment's own factory, so it
        // returns the view model stored for that fragment.
        val verses = ViewModelProvider(fragment, fragment.viewModelFactory)[VersesViewModel::class.java]

        verses.onShare(Verse(1, 1, 1, 1, "In the name of God", "", "", "بِسْمِ اللَّهِ", "Im Namen Gottes"))

        var started: Intent? = null
        idleUntil {
            // the start's own requests (permissions) come first
            started = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            started != null
        }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        // The verse text is inside the intent that the chooser wraps, not in the chooser itself.
        val text = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("In the name of God"))
    }
}
