/*
 * Gives Compose callbacks that write a fixed value into one shared state holder, chosen by kind.
 * Kinds 0, 1, 5 to 8 and 10 write TRUE; kinds 2, 9 and any other value write FALSE; kind 4 writes
 * null; kind 3 flips the current value.
 */
package app.ui.compose;

import b0.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0 {
    public final int kind;
    public final c0_2 state;

    public BooleanStateSetter(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 3:
                c0_2 mutableState = this.state;
                // Unboxing assumes a non-null Boolean. After a kind-4 setter stores null in the
                // same state, this toggle throws NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.a;
            case 4:
                this.state.setValue(null);
                return Unit.a;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            // Covers 11 and every value not listed, negatives included.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
        }
    }
}
