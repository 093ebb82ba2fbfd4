/*
 * Adapts one call to o_2.a into a Function2. mode | 1 goes through b0.b_2.q, while type, the
 * callback, the n0.q_2 field, path and state are forwarded as is. The caller's int is only
 * unboxed, so a null there throws NullPointerException.
 */
package app.paymentsheet.composables;

import P8.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProcessingLambda implements Function2 {
    public final int path;
    public final String type;
    public final n0.q_2 changed;
    public final Function0 value;
    public final int mode;
    public final int state;

    public ProcessingLambda(int path, String type, n0.q_2 changed, Function0 value, int mode, int state) {
        this.path = path;
        this.type = type;
        this.changed = changed;
        this.value = value;
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        b0.m composer = (b0.m) o;
        ((Integer) o1).getClass();
        int changedFlags = b0.b_2.q(mode | 1);
        Function0 value = this.value;
        int state = this.state;
        int path = this.path;
        // state goes last, after the composer, while path comes before the int returned by q.
        o_2.a(type, value, this.changed, path, changedFlags, composer, state);
        return Unit.INSTANCE;
    }
}
