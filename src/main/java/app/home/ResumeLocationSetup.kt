package app.home

import Ra.SetSyncFlagFalseLambda
import app.settings.flow.LocationRequest
import payment.FlowUtils

class ResumeLocationSetup(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val prefs = viewModel.mainRepository.mainPreferences
        if (!prefs.isFirstLaunch()) return

        FlowUtils.awaitFirstMatch(prefs.store, SetSyncFlagFalseLambda(2, null))

        viewModel.quranNotificationManager.locationProvider.requestLocationUpdates(LocationRequest(true))
    }
}
