/*
 * A restart lambda with two variants. Variant 0 calls app.dialog.P0_2.b for a context menu, and
 * any other value calls Z.i_2.a. Both calls share enabled, onAction, state, menuState and the
 * updated flags. owner, onSelect and items are stored loosely typed and cast back to each branch's
 * types.
 */
package app.ui.compose2

class ComposeInvokeLambda private constructor(
    private val variant: Int,
    private val enabled: Boolean,
    private val onAction: () -> Unit,
    private val state: n0.q_2?,
    private val menuState: j0.c_2?,
    private val changed: Int,
    private val owner: Any?,
    private val onSelect: Any?,
    private val items: Any?
) : Function2<b0.m?, Int, Unit> {
    /**
     * Variant 0: owner is a ContextMenuState, onSelect is a plain callback, and items is a D.i_2.
     */
    constructor(
        owner: ContextMenuState?,
        onAction: () -> Unit,
        items: D.i_2,
        state: n0.q_2?,
        enabled: Boolean,
        onSelect: () -> Unit,
        menuState: j0.c_2?,
        changed: Int
    ) : this(0, enabled, onAction, state, menuState, changed, owner, onSelect, items)

    /**
     * Variant 1: owner, onSelect and items already have the types the fallback branch casts them
     * to.
     */
    constructor(
        enabled: Boolean,
        onAction: () -> Unit,
        state: n0.q_2?,
        owner: Z.r_2?,
        onSelect: n0.e_2?,
        items: Function3<*, *, *, *>,
        menuState: j0.c_2?,
        changed: Int
    ) : this(1, enabled, onAction, state, menuState, changed, owner, onSelect, items)

    override fun invoke(composer: b0.m?, value: Int) {
        // The flags are computed once, with bit 1 set, before the branch, and both calls use them.
        val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
        when (this.variant) {
            0 -> app.dialog.P0_2.b(
                owner as ContextMenuState?,
                onAction,
                items as D.i_2,
                state,
                enabled,
                onSelect as (() -> Unit)?,
                menuState,
                composer,
                changedFlags
            )
            else -> Z.i_2.a(
                this.enabled,
                this.onAction,
                this.state,
                this.owner as Z.r_2?,
                this.onSelect as n0.e_2?,
                this.items as Function3<*, *, *, *>,
                this.menuState,
                composer,
                changedFlags
            )
        }
    }
}
