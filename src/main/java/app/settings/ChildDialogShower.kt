/*
 * Shows the remove-user confirmation dialog when called with true, and does nothing when called
 * with false.
 */
package app.settings

import app.util2.ViewUtils
import callbacks.FragmentCallback
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment

internal class ChildDialogShower(
    private val fragment: SettingsFragment
) {
    suspend operator fun invoke(isLoggedOut: Boolean) {
        if (isLoggedOut) {
            // The dialog is hosted by the fragment's child FragmentManager, so it belongs to the
            // fragment; its buttons use the sign_out and cencel strings, and FragmentCallback
            // handles the user's choice.
            ViewUtils.showAlertDialog(
                fragmentManager = fragment.childFragmentManager,
                titleId = R.string.remove_user,
                textId = R.string.warning_remove_user,
                positiveTextId = R.string.sign_out,
                negativeTextId = R.string.cencel,
                callback = FragmentCallback(fragment, 18)
            )
        }
    }
}
