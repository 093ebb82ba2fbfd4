package app.dialog2

import android.app.Dialog
import android.view.View

// The close button of dialog.ConfirmDialog's dialogs: cancels the dialog (its dismiss listener runs).
// Written from its caller.
class CancelClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.cancel()
    }
}
