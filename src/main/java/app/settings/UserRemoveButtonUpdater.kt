/*
 * Updates the remove-user controls to match the login state.
 */
package app.settings

import android.view.View
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment

internal class UserRemoveButtonUpdater(
    private val fragment: SettingsFragment
) {
    suspend operator fun invoke(isLoggedIn: Boolean) {
        // true shows sign_out text and a visible button; false shows sign_in and hides the button
        // with GONE, so it takes no layout space.
        fragment.binding.tvRemoveUser.text = fragment.getString(
            if (isLoggedIn) R.string.sign_out else R.string.sign_in
        )
        fragment.binding.btnRemoveUser.visibility =
            if (isLoggedIn) View.VISIBLE else View.GONE
    }
}
