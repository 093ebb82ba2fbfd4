/*
 * Once the feature is enabled and location permission is granted, turns on time format,
 * notifications and alerts in the view model and starts an update of the alarm settings.
 */
package app.alarm

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import kotlinx.coroutines.launch
import payment.PermissionUtils

internal suspend fun enableLocationCollector(
    enabled: Boolean,
    fragment: PrayerNotificationsFragment
) {
    if (!enabled || !PermissionUtils.hasPermissions(
            fragment.requireContext(),
            PermissionUtils.locationPermissions()
        )
    ) return
    val ctx = fragment.requireContext()
    with(fragment.viewModel) {
        setTimeFormatEnabled(ctx, true)
        setNotificationsEnabled(true)
        // The launched coroutine is not awaited, so this function returns at once and
        // setAlertsEnabled may run before applyAlarmSettings finishes.
        viewModelScope.launch { applyAlarmSettings(false) }
        setAlertsEnabled(true)
    }
}
