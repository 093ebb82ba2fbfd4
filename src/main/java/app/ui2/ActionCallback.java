/*
 * Wraps a Function0 so that invoking this object runs the wrapped function and returns Unit. Every
 * branch of the switch, including default, does the same two steps, so switching_field has no
 * effect on the outcome. Whatever the wrapped function returns is discarded.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    /**
     * Only picks a switch branch; the values 0 to 17 and any other value behave the same.
     */
    public final int switching_field;
    public final Function0 arg;

    public ActionCallback(int i, Function0 function0) {
        this.switching_field = i;
        this.arg = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // The wrapped function's result is dropped so callers always get Unit.INSTANCE; an
                // exception from it passes straight through.
                this.arg.invoke();
                return Unit.INSTANCE;
            case 1:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 2:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 3:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 4:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 5:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 6:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 7:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 8:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 9:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 10:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 11:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 12:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 13:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 14:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 15:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 16:
                this.arg.invoke();
                return Unit.INSTANCE;
            case 17:
                this.arg.invoke();
                return Unit.INSTANCE;
            default:
                // Default covers values outside 0 to 17, negatives included, with the same call.
                this.arg.invoke();
                return Unit.INSTANCE;
        }
    }
}
