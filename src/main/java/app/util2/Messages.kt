package app.util2

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Tells of an error, the text [message], over the screen. */
fun Fragment.showError(@StringRes message: Int) = HashUtils.showMessage(this, message)
