/*
 * Packages one of three composable calls and their arguments into one Function2<Composer2, Int,
 * Unit> that can be invoked later with a composer. Each public constructor fixes a selector and
 * puts its arguments into shared untyped slots. invoke switches on that selector, casts the slots
 * back to the types that constructor took, and forwards them with the composer to labeledItem,
 * SheetContent.iconButton or ScreenEventEmpty.toggle. Each constructor's slot mapping and the
 * casts in its branch must therefore stay in step.
 */
package app.ui.compose2

import app.core.ComposeSupport
import app.core.Composer2
import app.items.ItemValue
import app.lambda.ComposableLambda
import app.modifier.ComposeModifier
import app.screen.ScreenEventEmpty
import app.screen.ScreenState
import app.sheet.SheetStateStore
import app.ui.compose3.SheetContent
import app.ui.compose3.SlotHolder

/**
 * This constructor is private, so it can only be reached through the three below. As a result,
 * selector is always 0, 1 or 2, and each slot holds the type its branch casts to.
 */
class ComposeBlockLambda private constructor(
    @JvmField val selector: Int,
    @JvmField val value: Any?,
    @JvmField val content: Any?,
    @JvmField val modifier: ComposeModifier,
    @JvmField val enabled: Boolean,
    @JvmField val handler: Any?,
    @JvmField val slot: Any?,
    @JvmField val changedFlags: Int
) : Function2<Composer2, Int, Unit> {

    constructor(
        text: String,
        enabled: Boolean,
        onClick: DismissCallback,
        modifier: ComposeModifier,
        interactionSource: Function3<*, *, *, Unit>,
        label: Function0<Unit>,
        changedFlags: Int
    ) : this(0, text, onClick, modifier, enabled, interactionSource, label, changedFlags)

    constructor(
        icon: ItemValue,
        onClick: Function0<Unit>,
        modifier: ComposeModifier,
        enabled: Boolean,
        interactionSource: SheetStateStore,
        backgroundColor: SlotHolder,
        changedFlags: Int
    ) : this(1, icon, onClick, modifier, enabled, interactionSource, backgroundColor, changedFlags)

    /**
     * Arguments are stored out of parameter order: onSearchToggle goes to value, onExpandedChange
     * to content and menuExpanded to modifier. This matches the casts in the else branch.
     */
    constructor(
        onSearchToggle: Function0<Unit>,
        menuExpanded: ComposeModifier,
        expanded: Boolean,
        onExpandedChange: ScreenState,
        cornerRadius: SheetStateStore,
        shadowElevation: ComposableLambda,
        changedFlags: Int
    ) : this(2, onSearchToggle, onExpandedChange, menuExpanded, expanded, cornerRadius, shadowElevation, changedFlags)

    override fun invoke(p1: Composer2, p2: Int) {
        // p2 is not read. Each branch receives the stored changedFlags with the low bit (value 1)
        // ORed in, after it has passed through ComposeSupport.updateChangedFlags.
        val changedFlags = ComposeSupport.updateChangedFlags(changedFlags or 1)
        when (selector) {
            0 -> ComposeSupportFunctions.labeledItem(
                value as String,
                enabled,
                content as DismissCallback,
                modifier,
                handler as Function3<*, *, *, Unit>,
                slot as Function0<Unit>,
                p1,
                changedFlags
            )
            1 -> SheetContent.iconButton(
                value as ItemValue,
                content as Function0<Unit>,
                modifier,
                enabled,
                handler as SheetStateStore,
                slot as SlotHolder,
                p1,
                changedFlags
            )
            else -> ScreenEventEmpty.toggle(
                value as Function0<Unit>,
                modifier,
                enabled,
                content as ScreenState,
                handler as SheetStateStore,
                slot as ComposableLambda,
                p1,
                changedFlags
            )
        }
    }
}
