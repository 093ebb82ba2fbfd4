/*
 * Keeps the arguments of one Content call and, each time it is invoked with a composer, calls
 * Content again with the same values in the same order. Only the two flag words are recomputed.
 */
package app.core2

import app.ui.compose2.Composer2
import app.ui.compose2.ComposeSupport
import app.selection.SelectionRange
import app.selection.TestCallback
import app.ui.modifier.ComposeModifier
import app.ui.font.FontFamilyResolver
import app.graphics.LongSupplier

// LAMBDA: restart callback for Content
class ContentUpdateLambda(
    private val repo: ComposeModifier,
    private val source: SelectionRange,
    private val callback: (Any?) -> Any?,
    private val animate: Boolean,
    private val params: Map<*, *>,
    private val state: TestCallback,
    private val limit: Int,
    private val enabled: Boolean,
    private val width: Int,
    private val height: Int,
    private val padding: FontFamilyResolver,
    private val cache: LongSupplier,
    private val onClick: (Any?) -> Any?,
    private val flagsA: Int,
    private val flagsB: Int,
) : (Composer2, Int) -> Unit {
    override fun invoke(composer: Composer2, changed: Int) {
        // flagsA gets its lowest bit set before the update, so 2 becomes 3. The changed argument
        // is not used.
        val updatedFlagsA = ComposeSupport.updateChangedFlags(flagsA or 1)
        // flagsB is updated as it stands, without the forced bit.
        val updatedFlagsB = ComposeSupport.updateChangedFlags(flagsB)
        // The composer goes after onClick and before the two flag words, so this order has to
        // match Content's parameter list.
        JuzViewModel.Content(
            repo,
            source,
            callback,
            animate,
            params,
            state,
            limit,
            enabled,
            width,
            height,
            padding,
            cache,
            onClick,
            composer,
            updatedFlagsA,
            updatedFlagsB,
        )
    }
}
