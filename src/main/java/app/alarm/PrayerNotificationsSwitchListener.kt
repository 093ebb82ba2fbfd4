package app.alarm

import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import payment.PermissionUtils

// The switches of the prayer notifications' screen, turned by the user (MaterialControlledSwitch's touch): kind 0
// the notifications (alarmPermission), kind 1 the device's location (asked for first where it isn't granted; the
// answer comes back through the fragment's permission launcher), kind 2 the 24-hour format. Written from its callers.
class PrayerNotificationsSwitchListener(
    private val fragment: PrayerNotificationsFragment,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.setTimeFormatEnabled(fragment.requireContext(), checked)
            1 -> if (checked && !PermissionUtils.hasPermissions(fragment.requireContext(), PermissionUtils.locationPermissions())) {
                fragment.permissionLauncher.launch(PermissionUtils.locationPermissions())
            } else {
                viewModel.setAlertsEnabled(checked)
            }
            else -> viewModel.setUse24HourFormat(checked)
        }
    }
}
