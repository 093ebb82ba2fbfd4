/*
 * Shows a confirm dialog about background location when the feature is enabled, foreground
 * location is granted and background location is not yet granted.
 */
package app.alarm

import android.Manifest
import android.os.Build
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import dialog.ConfirmDialog
import payment.PermissionUtils

internal suspend fun backgroundLocationPrompt(
    enabled: Boolean,
    fragment: PrayerNotificationsFragment
) {
    // ACCESS_BACKGROUND_LOCATION is only a separate permission from Android 10 (API level Q)
    // onward, so older versions return here.
    if (!enabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
    if (!PermissionUtils.hasPermissions(
            fragment.requireContext(),
            PermissionUtils.locationPermissions()
        )
    ) return
    if (PermissionUtils.hasPermissions(
            fragment.requireContext(),
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        )
    ) return
    ConfirmDialog(
        fragment.requireContext(), RationaleAction(fragment, 2),
        RationaleAction(fragment, 3), {}
    ).show()
}
