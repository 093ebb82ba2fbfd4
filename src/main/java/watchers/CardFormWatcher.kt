package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Watches a goal's number field: each change hands on the number typed (0 while it is empty).
class CardFormWatcher(
    private val editText: EditText,
    private val onValue: (Int) -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        onValue(editText.text.toString().trim().toIntOrNull() ?: 0)
    }
}
