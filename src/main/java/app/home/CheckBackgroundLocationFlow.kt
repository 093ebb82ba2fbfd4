/*
 * Prompts for background location only after the foreground location permissions are already held.
 * A null flag, a false flag or an API level below 29 does nothing.
 */
package app.home

import android.os.Build
import payment.PermissionUtils
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment

class CheckBackgroundLocationFlow(
    private val enabled: Boolean?,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        if (enabled != null) {
            if (enabled && Build.VERSION.SDK_INT >= 29) {
                val context = fragment.requireContext()
                val permissions = PermissionUtils.locationPermissions()
                // Because foreground permissions are checked first, the dialog never appears while
                // basic location access is still missing.
                if (PermissionUtils.hasPermissions(context, permissions)) {
                    val permissionsList = arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION")
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    if (!PermissionUtils.hasPermissions(fragment.requireContext(), permissionsList)) {
                        fragment.showDialog()
                    }
                }
            }
        }
    }
}
