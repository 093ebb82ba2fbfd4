/*
 * Exercises the overloads of the view-based dialog.ConfirmDialog, each a plain Dialog over an
 * activity, with lambdas for its buttons. Every action appends a name to calls through call(), so
 * each assertion reads the order in which the dialog ran its actions and its dismiss handler. Each
 * case builds its own activity with activity(), shows the dialog, clicks one button by id and
 * checks both the recorded calls and whether the dialog is still showing.
 */
package dialog

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melvanex.quran.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    private val calls = mutableListOf<String>()

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Quran)
        return controller.setup().get()
    }

    /**
     * Returns a lambda that appends name when run, so one dialog can be given several distinct,
     * traceable actions.
     */
    private fun call(name: String): () -> Unit = { calls += name }

    /**
     * The view type is inferred from the type argument at the call, so view<TextView>(id) needs no
     * cast.
     */
    private fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    @Test
    fun theConfirmButtonRunsItsActionAndTheCancelButtonOnlyDismisses() {
        // This overload shows the question about deleting the bookmarks; its last argument is
        // passed as 0.
        val dialog = ConfirmDialog(activity(), call("confirm"), call("dismiss"), 0)
        dialog.show()
        assertEquals("Delete the bookmarks?", dialog.view<TextView>(R.id.confirm_title).text.toString())

        // The confirm button runs its action before the dismiss handler, as the list order shows,
        // and the dialog closes.
        dialog.view<View>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("confirm", "dismiss"), calls)
        assertFalse(dialog.isShowing)

        calls.clear()
        val second = ConfirmDialog(activity(), call("confirm"), call("dismiss"), 0)
        second.show()
        second.view<View>(R.id.confirm_negative_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("dismiss"), calls)
        assertFalse(second.isShowing)
    }

    @Test
    fun theNotesQuestionNamesOneOrManyBookmarksAndEachButtonRunsItsOwnAction() {
        // With true the title speaks of several bookmarks, with false of one verse. In both uses
        // the confirm button runs the first action and the negative button the second, whatever
        // the names given to them say.
        val many = ConfirmDialog(activity(), true, call("with notes"), call("without notes"), call("dismiss"))
        many.show()
        assertEquals("Include the notes of the bookmarks?", many.view<TextView>(R.id.confirm_title).text.toString())
        many.view<View>(R.id.confirm_negative_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("without notes", "dismiss"), calls)

        calls.clear()
        val one = ConfirmDialog(activity(), false, call("without the note"), call("with the note"), call("dismiss"))
        one.show()
        assertEquals("Copy the verse without its note?", one.view<TextView>(R.id.confirm_title).text.toString())
        one.view<View>(R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("without the note", "dismiss"), calls)
    }

    @Test
    fun theMessageDialogShowsItsCallersMessageAndCannotBeCancelledFromOutside() {
        // The message overload takes only a string resource and one action, with no dismiss
        // handler, and shows the string as its title.
        val dialog = ConfirmDialog(activity(), R.string.delete, call("confirm"))
        dialog.show()
        assertEquals("Delete", dialog.view<TextView>(R.id.confirm_title).text.toString())
        // A back press is ignored: the dialog stays showing.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // No looper draining is needed here: the action has already run when the click returns,
        // and the dialog is already closed.
        dialog.view<View>(R.id.confirm_button).performClick()
        assertEquals(listOf("confirm"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theCloseButtonCancelsAndTheThreeChoicesHandTheirActionTheDialog() {
        // With three plain actions the close button runs only the dismiss handler, neither of the
        // two choices.
        val rationale = ConfirmDialog(activity(), call("primary"), call("secondary"), call("dismiss"))
        rationale.show()
        rationale.view<View>(R.id.confirm_close).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("dismiss"), calls)
        assertFalse(rationale.isShowing)

        calls.clear()
        val handed = mutableListOf<Dialog>()
        // In this overload each choice receives the dialog as its argument; handed collects what
        // was passed, to check that it is the shown instance. The later button runs the secondary
        // choice, then the dismiss handler.
        val choices = ConfirmDialog(
            activity(),
            { d: Dialog -> handed += d; calls += "primary" },
            { d: Dialog -> handed += d; calls += "secondary" },
            { d: Dialog -> handed += d; calls += "close" },
            call("dismiss"),
        )
        choices.show()
        choices.view<View>(R.id.confirm_later_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("secondary", "dismiss"), calls)
        assertEquals(listOf<Dialog>(choices), handed)
    }
}
