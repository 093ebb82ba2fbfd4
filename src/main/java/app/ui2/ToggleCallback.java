/*
 * Action that reports to arg1: cases 0 and 1 pass true or false and then run arg2. Any other value
 * passes arg1 a ComposableBlock wrapping arg2, without running arg2.
 */
package app.ui2;

import app.compose.lambda.ComposableBlock;
import app.ui.state.LocationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final int switching_field;
    public final Function1 arg1;
    public final Function0 arg2;

    /**
     * Parameters arrive as function0 then function1 but are stored swapped, with function1 in arg1
     * and function0 in arg2.
     */
    public ToggleCallback(int i, Function0 function0, Function1 function1) {
        this.switching_field = i;
        this.arg1 = function1;
        this.arg2 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                Boolean bool = Boolean.TRUE;
                // arg1 sees the new value before arg2 runs.
                this.arg1.invoke(bool);
                this.arg2.invoke();
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = Boolean.FALSE;
                this.arg1.invoke(bool2);
                this.arg2.invoke();
                return Unit.INSTANCE;
            default:
                LocationState locationState = new LocationState(0, this.arg2);
                this.arg1.invoke(new ComposableBlock(-1604931859, locationState, true));
                return Unit.INSTANCE;
        }
    }
}
