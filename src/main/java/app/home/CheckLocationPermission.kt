/*
 * When enabled and hasPermissions reports the location permissions as not held, builds a
 * ConfirmDialog with three fragment handlers and an empty request lambda, then shows it.
 */
package app.home

import payment.PermissionUtils
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import dialog.ConfirmDialog

class CheckLocationPermission(
    private val enabled: Boolean,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        if (enabled) {
            if (!PermissionUtils.hasPermissions(fragment.requireContext(), PermissionUtils.locationPermissions())) {
                val context = fragment.requireContext()
                // The three handlers wrap the same fragment and differ only in their integer
                // argument (0, 3 and 4), so changing a number changes which handler is passed.
                val onConfirm = HomeFragmentActionHandler(fragment, 0)
                val onKeep = HomeFragmentActionHandler(fragment, 3)
                val onDismiss = HomeFragmentActionHandler(fragment, 4)
                // The dialog's dismissal (the shrunk sc.PermissionRequest(2)): its buttons did the work
                val request = {}
                ConfirmDialog(context, onConfirm, onKeep, onDismiss, request).show()
            }
        }
    }
}
