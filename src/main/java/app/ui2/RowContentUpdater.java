/*
 * Composable lambda that calls ComposeHelpers.ShowSelectionRow again with the selection flag,
 * index, enabled and expanded flags, modifier and three callbacks captured at construction, then
 * returns Unit.
 */
package app.ui2;

import app.ui.util.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RowContentUpdater implements Function2 {
    public final n0.q_2 modifier;
    public final Function0 onClick;
    public final boolean expanded;
    public final boolean enabled;
    public final int index;
    public final boolean selected;
    public final Function0 onLongClick;
    public final Function1 onValueChange;
    /**
     * Flags captured at build time. invoke sets their low bit, runs the result through b0.b_2.q
     * and passes that to the row instead of the caller's changedArg.
     */
    public final int changed;

    /**
     * The parameter order differs from the field order: selected, index, enabled and expanded come
     * first, then the modifier and the callbacks.
     */
    public RowContentUpdater(final boolean selected, final int index, final boolean enabled, final boolean expanded, final n0.q_2 modifier, final Function0 onClick, final Function0 onLongClick, final Function1 onValueChange, final int changed) {
        this.selected = selected;
        this.index = index;
        this.enabled = enabled;
        this.expanded = expanded;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final b0.m composer = (b0.m)composerArg;
        ((Integer)changedArg).intValue();
        final int updatedChanged = b0.b_2.q(this.changed | 0x1);
        final Function0 onLongClick = this.onLongClick;
        final Function1 onValueChange = this.onValueChange;
        ComposeHelpers.ShowSelectionRow(this.selected, this.index, this.enabled, this.expanded, this.modifier, this.onClick, onLongClick, onValueChange, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
