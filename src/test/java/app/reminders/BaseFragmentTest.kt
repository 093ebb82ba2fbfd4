/*
 * Hosts a minimal BaseFragment subclass in MainActivity and checks that the binding built by its
 * factory is the fragment's view while attached, and that it is refused once the fragment is
 * removed.
 */
package app.reminders

import android.os.Looper
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsLogger
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class FrameBinding(private val frame: FrameLayout) : ViewBinding {
        override fun getRoot() = frame
    }

    /**
     * The factory ignores the container and attach arguments and wraps a fresh FrameLayout.
     */
    class Screen : BaseFragment<FrameBinding>({ inflater, _, _ -> FrameBinding(FrameLayout(inflater.context)) })

    @Test
    fun holdsTheBindingOfItsViewOnlyWhileTheViewLives() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A screen of no graph's kind: its parts set as the graph sets them (Screens.injectBase)
        val screen = Screen().apply { analyticsLogger = (activity.application as App).component.analyticsLoggerProvider.get() as AnalyticsLogger }

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The binding's root is the fragment's view, and binding() hands back that same object.
        assertSame(screen.requireView(), screen.binding.root)
        assertSame(screen.binding, screen.binding())

        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        // Running the main looper lets the view's destruction finish before the binding is asked
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        assertThrows(IllegalStateException::class.java) { screen.requireBinding() }
    }
}
