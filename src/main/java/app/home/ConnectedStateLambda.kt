/*
 * Sets the review prompt state to true only when given true and the settings flow's first value is
 * true.
 */
package app.home

import kotlinx.coroutines.flow.firstOrNull

class ConnectedStateLambda(
    private val viewModel: HomeViewModel,
) {
    suspend fun run(value: Boolean) {
        val promptState = viewModel.reviewPromptChannel
        val shouldPrompt =
            if (value)
                // Reads a single value; an empty flow gives null, which counts as false.
                viewModel.settingsRepository.settingsFlow.firstOrNull() == true
            else
                false
        promptState.value = shouldPrompt
    }
}
