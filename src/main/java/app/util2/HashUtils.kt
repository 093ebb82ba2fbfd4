package app.util2

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

object HashUtils {
    /** Shows the text [message] briefly over the screen of [fragment]. */
    @JvmStatic
    fun showMessage(fragment: Fragment, @StringRes message: Int) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
