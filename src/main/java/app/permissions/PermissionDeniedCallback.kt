package app.permissions

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

// The positive button of a screen's permission dialogs; kind 3 (the qibla) opens the device's location settings.
class PermissionDeniedCallback(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
