package app.alarm

import android.Manifest
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

// The buttons of the dialog that asks for the background location (backgroundLocationPrompt): kind 2 asks for
// the permission, kind 3 leaves it. Written from its caller.
class RationaleAction(
    private val fragment: PrayerNotificationsFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            fragment.permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        }
    }
}
