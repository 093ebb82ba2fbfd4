/*
 * Handles the two buttons of NewEntryDialog: action 0 cancels and any other action saves. Saving
 * requires secondInput to be non-blank; otherwise a toast asks for all fields and the dialog stays
 * open.
 */
package dialog

import android.view.View
import android.widget.Toast
import com.melvanex.quran.R

internal class DialogButtonListener(
    private val dialog: NewEntryDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Cancel action
                dialog.listener?.onCancel()
                dialog.dismiss()
            }
            else -> {
                // Save action
                val fontSizeText = dialog.binding.secondInput.text?.toString() ?: ""
                val labelText = dialog.binding.firstInput.text?.toString() ?: ""
                if (fontSizeText.isBlank()) {
                    Toast.makeText(
                        dialog.activity,
                        dialog.getString(R.string.validation_enter_all_fields),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val t = dialog.entry
                    if (t != null) {
                        // A copy of the entry with secondInput as title and firstInput as note
                        // goes to the listener; with no entry the dialog just closes.
                        val confirmed = t.copy(
                            title = fontSizeText,
                            note = labelText
                        )
                        dialog.listener?.onConfirm(confirmed)
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                    }
                }
                // Runs on every save click, including the case where the blank input kept the
                // dialog open.
                dialog.listener?.onCancel()
            }
        }
    }
}
