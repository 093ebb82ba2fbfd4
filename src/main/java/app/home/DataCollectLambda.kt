package app.home

import app.flow.transform.FlowUtils
import app.language.SettingsFlow

class DataCollectLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        val data = viewModel.mainRepository.getMainPreferences()
            .getStore()
            .getData()
        FlowUtils.collectLatest(
            SettingsFlow(
                data,
                5
            ), ConnectedEmitLambda(viewModel)::run
        )
    }
}
