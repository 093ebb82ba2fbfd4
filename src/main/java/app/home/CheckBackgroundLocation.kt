/*
 * Shows the home fragment's dialog when the flag is on, the device runs API 29 or later, and
 * background location is not yet granted.
 */
package app.home

import android.os.Build
import payment.PermissionUtils
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment

class CheckBackgroundLocation(
    private val enabled: Boolean,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        // ACCESS_BACKGROUND_LOCATION is a separate permission only from API 29, so older devices
        // skip the check.
        if (Build.VERSION.SDK_INT >= 29 && enabled) {
            val permissionsList = arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION")
            if (!PermissionUtils.hasPermissions(fragment.requireContext(), permissionsList)) {
                fragment.showDialog()
            }
        }
    }
}
