/*
 * When exact alarms are not enabled, shows the exact alarm dialog in the child fragment manager.
 * Its listener, SettingsDialogListener with action 0, opens the exact alarm permission screen.
 */
package app.alarm

import app.util2.ViewBindings
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

internal suspend fun showPermissionDialog(
    enabled: Boolean,
    fragment: PrayerNotificationsFragment
) {
    if (!enabled) {
        ViewBindings.showDialog(
            fragment.childFragmentManager,
            R.string.exact_alarm_dialog_title,
            R.string.exact_alarm_dialog_desc,
            R.string.exact_alarm_dialog_settings,
            R.string.exact_alarm_dialog_cancel,
            SettingsDialogListener(fragment, 0)
        )
    }
}
