/*
 * Wraps a single call to D_2.c as a Function2: it passes the stored long first and path | 1
 * through b0.b_2.q, then returns Unit, while the caller's int is only unboxed.
 */
package app.paymentsheet.composables;

import P8.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongArgComposableLambda implements Function2 {
    public final long kind;
    // Changed-flags handed on to the wrapped composable.
    public final int path;

    public LongArgComposableLambda(long kind, int path) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        b0.m composer = (b0.m) o;
        ((Integer) o1).intValue();
        int changedFlags = b0.b_2.q(path | 1);
        D_2.c(kind, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
