package app.dialog2

import android.app.Dialog
import android.view.View

// The buttons of dialog.ConfirmDialog's dialog with three choices (close, primary, secondary): hands the dialog
// to the button's action, then dismisses it. Written from its caller.
class ConfirmClickListener(
    private val action: (Dialog) -> Unit,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        action(dialog)
        dialog.dismiss()
    }
}
