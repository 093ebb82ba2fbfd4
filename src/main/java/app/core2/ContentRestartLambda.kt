/*
 * Captures the arguments of one Content2 call, including the trailing extraMode, and replays them
 * into Content2 with whatever composer each restart supplies.
 */
package app.core2

import app.ui.compose2.Composer2
import app.ui.compose2.ComposeSupport
import app.selection.SelectionRange
import app.selection.TestCallback
import app.ui.modifier.ComposeModifier
import app.graphics.LongSupplier

// LAMBDA: restart callback for Content2
class ContentRestartLambda(
    private val request: SelectionRange,
    private val session: ComposeModifier,
    private val state: TestCallback,
    private val onChange: (Any?) -> Any?,
    private val mode: Int,
    private val enabled: Boolean,
    private val limit: Int,
    private val offset: Int,
    private val params: Map<*, *>,
    private val cache: LongSupplier,
    private val extraFlags: Int,
    private val anchor: Int,
    private val extraMode: Int,
) : (Composer2, Int) -> Unit {
    override fun invoke(composer: Composer2, changed: Int) {
        // The lowest bit is forced on before the update, so an extraFlags of 6 becomes 7. The
        // changed parameter is ignored.
        val updatedFlags = ComposeSupport.updateChangedFlags(extraFlags or 1)
        // anchor also goes through updateChangedFlags, but without the extra bit; extraMode is
        // forwarded untouched.
        val updatedAnchor = ComposeSupport.updateChangedFlags(anchor)
        JuzViewModel.Content2(
            request,
            session,
            state,
            onChange,
            mode,
            enabled,
            limit,
            offset,
            params,
            cache,
            composer,
            updatedFlags,
            updatedAnchor,
            extraMode,
        )
    }
}
