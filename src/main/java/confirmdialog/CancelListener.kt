package confirmdialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import dialog.EditEntryDialog
import dialog.NewEntryDialog

/**
 * The cancel listener that the dialogs set on their window's dialog (back pressed, touched outside): it
 * tells the dialog's listener as its own cancel button would. [variant] names the dialog: 0 [ConfirmDialog],
 * 1 [NewEntryDialog], 2 [EditEntryDialog]. Written from its callers.
 */
class CancelListener(private val dialog: DialogFragment, private val variant: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        when (variant) {
            0 -> (dialog as ConfirmDialog).listener?.onDismiss()
            1 -> (dialog as NewEntryDialog).listener?.onCancel()
            2 -> (dialog as EditEntryDialog).callback?.onCancel()
        }
    }
}
