/*
 * Always shows the setup dialog. Confirming it runs SettingsFragmentAction mode 1, which syncs if
 * needed and then clears local data.
 */
package app.settings

import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import dialogs.DialogCallback
import payment.PermissionUtils

internal class ShowSetupDialog(
    private val fragment: SettingsFragment
) {
    suspend operator fun invoke() {
        PermissionUtils.showDialog(
            fragment.childFragmentManager, R.string.setup, R.string.setup_desc,
            DialogCallback(SettingsFragmentAction(fragment, 1), fragment)
        )
    }
}
