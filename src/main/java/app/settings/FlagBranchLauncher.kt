package app.settings

import androidx.lifecycle.viewModelScope
import app.flow.transform.FlowUtils
import kotlinx.coroutines.launch

internal class FlagBranchLauncher(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        if (FlowUtils.awaitFirst(viewModel.userFlow) == true) {
            viewModel.viewModelScope.launch { EnableLoadingCoroutine(viewModel)() }
        } else {
            viewModel.viewModelScope.launch { EmitRefreshCoroutine(viewModel)() }
        }
    }
}
