package app.alarm

import app.util2.ViewBindings
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

internal suspend fun showPermissionDialog(
    enabled: Boolean,
    fragment: PrayerNotificationsFragment
) {
    if (!enabled) {
        ViewBindings.showDialog(
            fragment.childFragmentManager,
            2132084062,
            2132084063,
            2132083506,
            2132082802,
            SettingsDialogListener(fragment, 0)
        )
    }
}
