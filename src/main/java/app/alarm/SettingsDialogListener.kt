package app.alarm

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import confirmdialog.DialogListener

/**
 * Opens a system settings screen, chosen by action, when its dialog is clicked. Dismissal does
 * nothing.
 */
class SettingsDialogListener(
    private val fragment: PrayerNotificationsFragment,
    private val action: Int
) : DialogListener {
    override fun onDismiss() {}

    override fun onClick(dialog: Dialog) {
        // Action 0 opens the exact alarm permission screen through its intent action string. Any
        // other value opens the location source settings.
        when (action) {
            0 -> {
                fragment.requireContext().startActivity(
                    Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                )
            }

            else -> {
                fragment.requireContext().startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                )
            }
        }
    }
}
