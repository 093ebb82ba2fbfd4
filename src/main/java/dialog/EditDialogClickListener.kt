/*
 * Handles the two buttons of EditEntryDialog: action 0 calls onCancel and dismisses. Any other
 * action passes the trimmed secondInput and firstInput text to onRemove, then also calls onCancel
 * before dismissing.
 */
package dialog

import android.view.View

internal class EditDialogClickListener(
    private val dialog: EditEntryDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Cancel
                dialog.callback?.onCancel()
                dialog.dismiss()
            }
            else -> {
                // Remove
                val minInput = dialog.binding.secondInput.text.toString().trim()
                val maxInput = dialog.binding.firstInput.text.toString().trim()
                dialog.callback?.onRemove(minInput, maxInput)
                dialog.callback?.onCancel()
                dialog.dismiss()
            }
        }
    }
}
