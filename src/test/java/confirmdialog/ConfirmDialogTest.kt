/*
 * Checks a fragment-based ConfirmDialog shown in a themed FragmentActivity, and records each
 * listener callback in calls so the tests can compare their order. show() builds a fresh activity
 * on each call and sets only the message and the two button texts. It attaches the listener and
 * shows the dialog at once with showNow, so the dialog's view exists when show() returns.
 */
package confirmdialog

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melvanex.quran.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test;
     * the second test clears it by hand because it shows two dialogs.
     */
    private val calls = mutableListOf<String>()

    private fun show(): ConfirmDialog {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Quran)
        val activity = controller.setup().get()
        val dialog = ConfirmDialog()
        // No title is set, so the first test expects the title view to be GONE.
        dialog.messageResId = R.string.delete_all
        dialog.positiveButtonTextResId = R.string.delete
        dialog.negativeButtonTextResId = R.string.form_cancel
        dialog.listener = object : DialogListener {
            override fun onDismiss() {
                calls += "dismiss"
            }

            override fun onClick(dialog: Dialog) {
                calls += "click"
            }
        }
        dialog.showNow(activity.supportFragmentManager, "confirm")
        return dialog
    }

    @Test
    fun thePositiveButtonConfirmsThenDismissesAndAMissingTitleIsHidden() {
        val dialog = show()
        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<View>(R.id.confirm_title).visibility)
        assertEquals("Delete all", root.findViewById<TextView>(R.id.qibla_title).text.toString())
        assertEquals("Delete", root.findViewById<TextView>(R.id.confirm_positive_button).text.toString())

        root.findViewById<View>(R.id.confirm_positive_button).performClick()
        // Drains the main looper so that any work the click posted has run before the calls are
        // checked.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("click", "dismiss"), calls)
        // After the dismissal the dialog has dropped its listener, so the listener is not called
        // again.
        assertNull(dialog.listener)
    }

    @Test
    fun theNegativeButtonAndCancellingOnlyDismiss() {
        show().requireView().findViewById<View>(R.id.confirm_negative_button).performClick()
        assertEquals(listOf("dismiss"), calls)

        calls.clear()
        // A second dialog on a new activity: cancelling it, rather than pressing a button, must
        // also report only the dismissal.
        show().requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("dismiss"), calls)
    }
}
