package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

// The screens' short messages: a text put on the clipboard, and a snackbar with an icon on a coloured
// background. Written from their callers (BookmarksFragment).

fun Context.copyTextToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

fun Context.showMessageSnackbar(anchor: View, message: String, iconRes: Int, backgroundColorRes: Int) {
    val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this, backgroundColorRes))
    val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    text.compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
    snackbar.show()
}
