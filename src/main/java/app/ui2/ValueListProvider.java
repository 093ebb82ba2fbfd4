/*
 * Zero-argument callback with two jobs chosen by mode. Mode 0 clears a mutable state holder by
 * setting it to null and returns Unit. Any other mode reads the current value of each
 * StateFlowSource in a list, in iteration order, and returns Ee.f_2.F0 applied to those values.
 */
package app.ui2;

import app.flow.transform.StateFlowSource;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;

public final class ValueListProvider implements Function0 {
    public final Object target;
    public final int mode;

    public ValueListProvider(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int mode = this.mode;
        if (mode == 0) {
            ((b0.c0_2)this.target).setValue(null);
            return Unit.INSTANCE;
        }
        // snapshot of the current value of every source
        final Iterable iterable = (ListBuilder)this.target;
        final ArrayList list = new ArrayList(Ee.c_2.S(iterable, 10));
        for (final Object next : iterable) {
            // Each element must be a StateFlowSource, or the cast throws ClassCastException.
            list.add(((StateFlowSource)next).getValue());
        }
        return Ee.f_2.F0(list);
    }
}
