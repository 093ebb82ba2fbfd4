/*
 * A restart lambda that calls app.dialog.P0_2.a again with the captured menu state, dismiss
 * callback, state and items. Both variant branches make the same call.
 */
package app.ui.compose2

class ComposeContentLambda(
    private val menuState: ContextMenuState?,
    private val onDismiss: () -> Unit,
    private val state: n0.q_2?,
    private val menuItems: D.i_2?,
    private val changed: Int,
    private val variant: Int
) : Function2<b0.m?, Int, Unit> {

    override fun invoke(composer: b0.m?, value: Int) {
        // Bit 1 is set on the captured flags before updateChangedFlags, and the result is passed
        // as the changed argument.
        val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
        when (variant) {
            0 -> app.dialog.P0_2.a(
                menuState,
                onDismiss,
                state,
                menuItems,
                composer,
                changedFlags
            )

            else -> app.dialog.P0_2.a(
                menuState,
                onDismiss,
                state,
                menuItems,
                composer,
                changedFlags
            )
        }
    }
}
