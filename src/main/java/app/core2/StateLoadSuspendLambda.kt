package app.core2

import selection.TextFieldController
import app.ui.compose2.MutableState

// LAMBDA: stores the value loaded for the controller in the target state
class StateLoadSuspendLambda(
    private val target: MutableState,
    private val source: TextFieldController,
) {
    suspend fun run() {
        // The state is written only after loadValue returns; a throw leaves it unchanged.
        target.value = JuzViewModel.loadValue(source)
    }
}
