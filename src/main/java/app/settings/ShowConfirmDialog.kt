/*
 * Offers a confirmation dialog when the value is true. Confirming it runs SettingsFragmentAction
 * mode 2, which performs remote user removal.
 */
package app.settings

import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import dialogs.DialogCallback
import payment.PermissionUtils

internal class ShowConfirmDialog(
    private val fragment: SettingsFragment
) {
    suspend operator fun invoke(value: Boolean?) {
        // Null and false both show nothing.
        if (value == true) {
            PermissionUtils.showDialog(
                fragment.childFragmentManager, R.string.app_name, R.string.first_time,
                DialogCallback(SettingsFragmentAction(fragment, 2), fragment)
            )
        }
    }
}
