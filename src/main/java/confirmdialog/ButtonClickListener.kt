/*
 * Turns a button click into listener calls and then dismisses the ConfirmDialog this listener was
 * built with.
 */
package confirmdialog

import android.view.View

class ButtonClickListener(val dialog: ConfirmDialog, val action: Int) : View.OnClickListener {

    companion object {
        const val ACTION_DISMISS = 0
        const val ACTION_CONFIRM = 1
    }

    override fun onClick(view: View) {
        when (action) {
            ACTION_DISMISS -> {
                dialog.listener?.onDismiss()
                dialog.dismiss()
            }
            else -> {
                dialog.listener?.onClick(dialog.requireDialog())
                dialog.listener?.onDismiss()
                dialog.dismiss()
            }
        }
    }
}
