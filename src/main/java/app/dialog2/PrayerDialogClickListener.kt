/*
 * Handles the three buttons of PrayerNotificationsDialog, keyed by the action code the dialog
 * assigns: enable notifications, open settings, or the cancel path. Each branch reaches the host
 * through dialog.listener cast to PrayerNotificationsFragment, so a host of any other type throws
 * ClassCastException. Every branch dismisses the dialog afterwards, even when listener is null.
 */
package app.dialog2

import android.view.View
import app.network2.ListAccessor
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import payment.PermissionUtils

class PrayerDialogClickListener(
    private val dialog: PrayerNotificationsDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // There are three outcomes: with location available and permissions granted,
                // notifications are turned on; with location available but no permissions, the
                // permission request is launched; with location unavailable, the method dialog is
                // shown instead.
                dialog.listener?.let { callback ->
                    (callback as PrayerNotificationsFragment).let { fragment ->
                        if (PermissionUtils.isLocationAvailable(fragment.requireContext())) {
                            if (PermissionUtils.hasPermissions(
                                    fragment.requireContext(),
                                    PermissionUtils.locationPermissions()
                                )
                            ) {
                                fragment.viewModel.setNotificationsEnabled(true)
                            } else {
                                // Permissions are missing, ask for them
                                fragment.permissionLauncher.a(PermissionUtils.locationPermissions(), null)
                            }
                        } else {
                            fragment.showMethodDialog()
                        }
                    }
                }
                // Dismissal comes after the branch, so the permission request or method dialog is
                // started before this dialog closes.
                dialog.dismiss()
            }

            1 -> {
                dialog.listener?.let { callback ->
                    (callback as PrayerNotificationsFragment).let { fragment ->
                        ListAccessor.navigate(
                            R.id.action_prayerNotificationsFragment_to_settingsFragment,
                            E0.c_2.G(fragment)
                        )
                    }
                }
                dialog.dismiss()
            }

            else -> {
                // Any action other than 0 or 1 lands here and turns the time format setting off.
                dialog.listener?.let { callback ->
                    (callback as PrayerNotificationsFragment).let { fragment ->
                        fragment.viewModel.setTimeFormatEnabled(
                            context = fragment.requireContext(),
                            enabled = false
                        )
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
