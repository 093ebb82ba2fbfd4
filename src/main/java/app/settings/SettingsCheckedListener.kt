/*
 * Handles the settings switches: mode 0 may ask for notification permission, then forwards the new
 * checked state to the view model. Any other mode only forwards it.
 */
package app.settings

import android.os.Build
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import kotlinx.coroutines.launch

internal class SettingsCheckedListener(
    private val fragment: SettingsFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                if (isChecked) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices skip the request.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The request goes through the activity with request code 0, so the result
                        // arrives at the activity, not the fragment.
                        fragment.requireActivity().requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 0)
                    }
                }
                val viewModel = fragment.viewModel
                // The update is launched whether or not permission is later granted, and also when
                // the switch is turned off.
                viewModel.viewModelScope.launch { viewModel.updateNotificationsCoroutine(isChecked) }
            }

            else -> {
                // Any mode other than 0 lands here, not only 1.
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.toggleNotificationsCoroutine(isChecked) }
            }
        }
    }
}
