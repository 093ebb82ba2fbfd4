/*
 * Wraps one of three calls, chosen by kind, that each take a changed value, the composer, an
 * action and a modifier. The shorter constructor fixes kind 2, which reaches the default branch
 * and DateUtils.e.
 */
package app.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.shoppay.ActionContent;

import payment.DateUtils;

/**
 * Kind-packed wrapper for composable lambdas that take an action and a modifier.
 */
public final class ScreenWrapper implements Function2 {
    public final n0.q_2 modifier;
    public final Function0 action;
    public final int changed;
    public final int kind;

    public ScreenWrapper(Function0 action, n0.q_2 modifier, int changed) {
        this.kind = 2;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ScreenWrapper(n0.q_2 modifier, Function0 action, int changed, int kind) {
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        b0.m composer2 = (b0.m) composer;
        ((Integer) changed).getClass();
        // The incoming Integer is only cast, so null or a non-Integer throws. Its value is
        // ignored, and every branch derives changed from the stored field instead.
        switch (kind) {
            case 0:
                // Each branch passes the stored changed value OR'd with 1, so bit 0 is always set
                // before it goes through b0.b_2.q.
                int updateChangedFlags = b0.b_2.q(this.changed | 1);
                y2.c_2.k(updateChangedFlags, composer2, this.action, this.modifier);
                return Unit.a;

            case 1:
                int updateChangedFlags2 = b0.b_2.q(this.changed | 1);
                ActionContent.a(updateChangedFlags2, composer2, this.action, this.modifier);
                return Unit.a;

            default:
                int updateChangedFlags3 = b0.b_2.q(this.changed | 1);
                DateUtils.e(updateChangedFlags3, composer2, this.action, this.modifier);
                return Unit.a;
        }
    }
}
