package app.home

import app.flow.transform.FlowUtils

class ConnectedStateLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run(value: Boolean) {
        val promptState = viewModel._reviewPromptChannel
        val shouldPrompt =
            if (value)
                FlowUtils.firstOrNull(viewModel.settingsRepository.settingsFlow()) == true
            else
                false
        promptState.value = shouldPrompt
    }
}
