/*
 * Composable lambda that redraws a labelled row from a title resource, text, click callback, flag
 * and modifier. Mode 0 calls ComposeHelpers.ShowLabeledRowWithIcon and any other mode calls
 * ComposeHelpers.ShowLabeledRow, both with the same arguments in the same order.
 */
package app.ui2;

import app.ui.util.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoModeContentUpdater implements Function2 {
    public final int titleRes;
    public final String text;
    public final boolean enabled;
    /**
     * Set by the caller. Only zero versus nonzero matters.
     */
    public final int mode;
    public final n0.q_2 modifier;
    public final Function0 onClick;
    public final int changed;

    public TwoModeContentUpdater(final int titleRes, final String text, final Function0 onClick, final boolean enabled, final n0.q_2 modifier, final int changed, final int mode) {
        this.mode = mode;
        this.titleRes = titleRes;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int mode = this.mode;
        if (mode != 0) {
            final b0.m composer = (b0.m)composerArg;
            ((Integer)changedArg).intValue();
            // Both branches set the low bit of the captured flags before b0.b_2.q and ignore the
            // value of the caller's changedArg.
            ComposeHelpers.ShowLabeledRow(this.titleRes, this.text, this.onClick, this.enabled, this.modifier, composer, b0.b_2.q(this.changed | 0x1));
            return Unit.INSTANCE;
        }
        final b0.m composer2 = (b0.m)composerArg;
        ((Integer)changedArg).intValue();
        ComposeHelpers.ShowLabeledRowWithIcon(this.titleRes, this.text, this.onClick, this.enabled, this.modifier, composer2, b0.b_2.q(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
