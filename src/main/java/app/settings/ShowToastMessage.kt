/*
 * Shows the signed_out string through HashUtils.showMessage and reads no other state.
 */
package app.settings

import app.util2.HashUtils
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment

internal class ShowToastMessage(
    private val fragment: SettingsFragment
) {
    suspend operator fun invoke() {
        HashUtils.showMessage(fragment, R.string.signed_out)
    }
}
