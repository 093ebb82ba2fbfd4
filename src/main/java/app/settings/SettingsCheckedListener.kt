package app.settings

import android.os.Build
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import kotlinx.coroutines.launch
import payment.PermissionUtils

internal class SettingsCheckedListener(
    private val fragment: SettingsFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                if (isChecked) {
                    val context = fragment.requireContext()
                    if (Build.VERSION.SDK_INT >= 33) {
                        PermissionUtils.requestPermissions(context, arrayOf("android.permission.POST_NOTIFICATIONS"))
                    }
                }
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { UpdateNotificationsCoroutine(viewModel, isChecked)() }
            }

            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { ToggleNotificationsCoroutine(viewModel, isChecked)() }
            }
        }
    }
}
