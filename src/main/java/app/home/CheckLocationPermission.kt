package app.home

import payment.PermissionUtils
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import dialog.ConfirmDialog
import sc.PermissionRequest

class CheckLocationPermission(
    private val enabled: Boolean,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        if (enabled) {
            if (!PermissionUtils.hasPermissions(fragment.requireContext(), PermissionUtils.locationPermissions())) {
                val context = fragment.requireContext()
                val onConfirm = HomeFragmentAction(fragment, 0)
                val onKeep = HomeFragmentAction(fragment, 3)
                val onDismiss = HomeFragmentAction(fragment, 4)
                val request = PermissionRequest(2)
                ConfirmDialog(context, onConfirm, onKeep, onDismiss, request).show()
            }
        }
    }
}
