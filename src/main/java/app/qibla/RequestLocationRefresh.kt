package app.qibla

import app.settings2.AppPreferences
import app.settings2.SetFlagTrueLambda2
import payment.FlowUtils

class RequestLocationRefresh(private val viewModel: QiblaViewModel) {
    suspend operator fun invoke() { FlowUtils.updatePreferences((viewModel.mainRepository.mainPreferences as AppPreferences).store, SetFlagTrueLambda2()) }
}
