package app.core2

import app.shared.StateReadLambda
import selection.TextFieldController
import app.textinput.TextInputSession
import app.textinput.InputStyleConfig
import app.ui.compose2.ComposeSupport
import app.ui.compose2.MutableState

// LAMBDA: observes the holder's state, starting or ending the input session as it changes,
// and ends the session once collection stops
class ServiceRunSuspendLambda(
    private val scope: BannerCollector,
    private val holder: MutableState,
    private val item: TextInputSession,
    private val chart: TextFieldController,
    private val options: InputStyleConfig,
) {
    suspend fun run() {
        try {
            val changes = ComposeSupport.snapshotFlow(StateReadLambda(holder, 5))
            // Kind 0 makes the collector start or end the session for each emitted Boolean.
            val collector = ResultCollector(scope, item, chart, options, 0)
            changes.collect(collector)
        } catch (e: Throwable) {
            JuzViewModel.endSession(scope)
            throw e
        }
        // Normal completion of collect ends the session as well.
        JuzViewModel.endSession(scope)
    }
}
