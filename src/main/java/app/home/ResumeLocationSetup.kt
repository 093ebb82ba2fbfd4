/*
 * On first launch only, edits the app's DataStore with SetSyncFlagFalseLambda and then sends
 * LocationRequest(true) to the location client's remote settings. Later launches return at once.
 */
package app.home

import androidx.datastore.preferences.core.edit
import app.settings2.AppPreferences
import app.settings2.SetSyncFlagFalseLambda
import app.settings.flow.LocationRequest

class ResumeLocationSetup(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val prefs = viewModel.mainRepository.mainPreferences
        if (!prefs.isFirstLaunch()) return

        (prefs as AppPreferences).dataStore().edit(SetSyncFlagFalseLambda())

        viewModel.quranNotificationManager.locationClient.updateRemoteSettings(LocationRequest(true))
    }
}
