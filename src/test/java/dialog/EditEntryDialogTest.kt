/*
 * Checks the fragment EditEntryDialog, a form with two fields. The label joins minValue and
 * maxValue with a colon, and the buttons report through an ActionListener whose calls are recorded
 * as text. show() sets the values and the listener before showNow, so they are in place when the
 * view is created.
 */
package dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melvanex.quran.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditEntryDialogTest {
    private val calls = mutableListOf<String>()

    private fun show(): EditEntryDialog {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Quran)
        val activity = controller.setup().get()
        val dialog = EditEntryDialog()
        dialog.minValue = 2
        dialog.maxValue = 255
        dialog.nameText = "Light"
        dialog.noteText = "a note"
        dialog.callback = object : ActionListener {
            override fun onUpdate(paymentId: String, lastDigits: String) {
                calls += "update $paymentId/$lastDigits"
            }

            override fun onRemove(paymentId: String, lastDigits: String) {
                calls += "remove $paymentId/$lastDigits"
            }

            override fun onCancel() {
                calls += "cancel"
            }
        }
        dialog.showNow(activity.supportFragmentManager, "edit")
        return dialog
    }

    @Test
    fun removeHandsOnBothFieldsTrimmedThenCloses() {
        val dialog = show()
        assertEquals("2:255", dialog.binding.label.text.toString())
        // Drops anything recorded while showing, so only the steps below are compared.
        calls.clear()
        dialog.binding.secondInput.setText("  Light verse ")
        // The second button reports an update and then a removal, then cancels. Both reports carry
        // the second field trimmed, so "  Light verse " becomes "Light verse", along with the
        // first field's text.
        dialog.binding.secondaryButton.performClick()
        assertEquals(listOf("update Light verse/a note", "remove Light verse/a note", "cancel"), calls)
    }

    @Test
    fun aBlankFieldGivesNoUpdateAndCancelOnlyCancels() {
        val dialog = show()
        calls.clear()
        dialog.binding.firstInput.setText("   ")
        // A blank edit records nothing, and the first button only cancels.
        assertEquals(emptyList<String>(), calls)
        dialog.binding.primaryButton.performClick()
        assertEquals(listOf("cancel"), calls)
    }
}
