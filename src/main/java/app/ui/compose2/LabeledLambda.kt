/*
 * A content lambda that resolves a label string through labelProvider. It passes the string, the
 * captured settings and the given label callback to ContextMenuUtils.b. When the composer reports
 * nothing to do, it skips the group instead.
 */
package app.ui.compose2

import b0.ComposerImpl

class LabeledLambda(
    private val labelProvider: D.P0_2,
    private val enabled: Boolean,
    private val state: n0.q_2,
    private val content: Function3<*, *, *, *>,
    private val onClick: () -> Unit
) : Function3<DismissCallback, ComposerImpl?, Int, Unit> {
    override fun invoke(label: DismissCallback, composer: ComposerImpl?, changed: Int) {
        // If bits 1–2 hold no state for label, it adds 4 when the composer reports label changed,
        // and 2 otherwise.
        val changed = if ((changed and 6) == 0) {
            changed or if (composer!!.changed(label)) 4 else 2
        } else {
            changed
        }
        // This checks whether to run: the comparison with 18 looks at bits 1, 2 and 16 of the
        // flags.
        if (composer!!.K(changed and 1, (changed and 19) != 18)) {
            val labelString = labelProvider.invoke(composer, 0) as String
            if (labelString.isBlank()) {
                // A blank or empty label string is passed to G.a_2.c with this message.
                G.a_2.c("Label must not be blank")
            }
            ContextMenuUtils.b(
                labelString,
                enabled,
                label,
                state,
                content,
                onClick,
                composer,
                (changed shl 6) and 896
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
