/*
 * Decides what the qibla screen does when it needs location. If location is reported off, it shows
 * a message dialog. If permissions are granted, it starts collecting location and bearing updates.
 * When neither applies, it returns without doing anything.
 */
package app.qibla

import androidx.lifecycle.viewModelScope
import app.permissions.PermissionDeniedCallback
import androidx.core.view.isVisible
import kotlinx.coroutines.launch
import payment.PermissionUtils
import app.util2.ViewBindings
import app.ui.binding.FragmentQiblaBinding
import app.ui.binding.LocationSettingsDialog
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment

class QiblaPermissionCheck(val fragment: QiblaFragment) {
    suspend fun check() {
        if (PermissionUtils.isLocationEnabled(fragment.requireContext()).not()) {
            ViewBindings.showMessageDialog(
                fragment.childFragmentManager,
                2132083140,
                2132083139,
                2132083141,
                2132082802,
                PermissionDeniedCallback(fragment, 3)
            )
            // Returning here skips the permission branch, so nothing is collected until a later
            // check.
            return
        }
        if (PermissionUtils.hasPermissions(fragment.requireContext(), PermissionUtils.locationPermissions())) {
            val v = fragment.viewModel.value
            // Launched in the view model's scope, so collection is tied to the view model rather
            // than to this call, which returns at once.
            v.viewModelScope.launch { LocationBearingCollector(v)() }
            val vm = fragment.viewModel.value
            if (vm.mainRepository.mainPreferences.isQiblaInstructionPassed().not()) {
                LocationSettingsDialog.show(
                    fragment.childFragmentManager,
                    TabConfigurationStrategy(fragment),
                    fragment.tabItems
                )
            }
            (fragment.binding as FragmentQiblaBinding).appBar.fullButton.isVisible = false
            return
        }
    }
}
