package app.settings

import app.events.LoadCommand
import app.flow.transform.FlowUtils

internal class CheckFlagAndNotify(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        val flag = FlowUtils.awaitFirst(viewModel.userFlow)
        val switch = viewModel.syncRemoteBookmarksUseCase
        if (flag == true) {
            switch(LoadCommand)
        }
    }
}
