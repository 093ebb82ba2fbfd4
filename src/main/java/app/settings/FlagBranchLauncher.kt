/*
 * Reads userFlow's current value once, then starts one of two view-model coroutines based on it.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class FlagBranchLauncher(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        // Only an exact true picks the first branch; false or null go to emitRefreshCoroutine.
        if (viewModel.userFlow.first() == true) {
            // Both branches launch in viewModelScope rather than running inline, so invoke returns
            // without waiting for them.
            viewModel.viewModelScope.launch { viewModel.enableLoadingCoroutine() }
        } else {
            viewModel.viewModelScope.launch { viewModel.emitRefreshCoroutine() }
        }
    }
}
