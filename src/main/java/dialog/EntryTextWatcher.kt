/*
 * Watches one field of EditEntryDialog: action 0 watches secondInput and any other action watches
 * firstInput. Only afterTextChanged does work. It reports both trimmed field values to onUpdate,
 * taking the watched field's text from the event and the other field's text from the binding, so
 * the argument order stays secondInput, then firstInput.
 */
package dialog

import android.text.Editable
import android.text.TextWatcher

internal class EntryTextWatcher(
    private val dialog: EditEntryDialog,
    private val action: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, i1: Int, i2: Int, i3: Int) {
        when (action) {
            0 -> ignoreFirstChange(i1, i2, i3, s)
            else -> ignoreSecondChange(i1, i2, i3, s)
        }
    }
    override fun onTextChanged(s: CharSequence?, i1: Int, i2: Int, i3: Int) {
        when (action) {
            0 -> ignoreThirdChange(i1, i2, i3, s)
            else -> ignoreFourthChange(i1, i2, i3, s)
        }
    }
    override fun afterTextChanged(text: Editable?) {
        when (action) {
            0 -> {
                // Blank or null text is not reported, so clearing a field leaves the last
                // non-blank pair as the latest update.
                if (text != null && !text.isBlank()) {
                    dialog.callback?.onUpdate(
                        text.toString().trim(),
                        dialog.binding.firstInput.text.toString().trim()
                    )
                    return
                }
            }
            else -> {
                if (text != null &&!text.isBlank()) {
                    dialog.callback?.onUpdate(
                        dialog.binding.secondInput.text.toString().trim(),
                        text.toString().trim()
                    )
                    return
                }
            }
        }
    }
    /**
     * The ignore methods are empty, so nothing happens before or during an edit.
     */
    private fun ignoreFourthChange(i1: Int, i2: Int, i3: Int, s: CharSequence?) {
    }
    private fun ignoreThirdChange(i1: Int, i2: Int, i3: Int, s: CharSequence?) {
    }
    private fun ignoreSecondChange(i1: Int, i2: Int, i3: Int, s: CharSequence?) {
    }
    private fun ignoreFirstChange(i1: Int, i2: Int, i3: Int, s: CharSequence?) {
    }
}
