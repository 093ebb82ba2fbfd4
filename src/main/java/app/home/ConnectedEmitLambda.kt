package app.home

import app.settings2.SetSyncFlagTrueLambda
import payment.FlowUtils

class ConnectedEmitLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run(exists: Boolean) {
        if (!exists) {
            return
        }
        if (viewModel.mainRepository.getMainPreferences()
                .isNewFeaturesPassed()
        ) {
            return
        }
        viewModel.locationEventChannel.emit(true)
        FlowUtils.edit(
            viewModel.mainRepository.getMainPreferences()
                .getStore(), SetSyncFlagTrueLambda(2, null)
        )
    }
}
