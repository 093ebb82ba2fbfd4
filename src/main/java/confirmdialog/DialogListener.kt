package confirmdialog

import android.app.Dialog

/**
 * The listener of [ConfirmDialog]: [onClick] when its positive button is pressed, [onDismiss] when it closes
 * (either button, or cancelled). Written from its callers (ButtonClickListener, CancelListener) and its
 * implementation app.alarm.SettingsDialogListener.
 */
interface DialogListener {
    fun onDismiss()

    fun onClick(dialog: Dialog)
}
