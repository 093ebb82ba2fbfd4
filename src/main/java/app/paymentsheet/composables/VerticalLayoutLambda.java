/*
 * Dispatches one of three composables, each taking a single Function0, as a Function2. Mode 0
 * sends value | 1 through b0.b_2.q and returns Unit. Mode 1 and any other mode pass value and the
 * caller's int unchanged and return the library result.
 */
package app.paymentsheet.composables;

import com.stripe.android.paymentsheet.addresselement.EnterManuallyTextKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerticalLayoutLambda implements Function2 {
    // Selects which wrapped composable invoke() calls.
    public final int mode;
    public final Function0 variables;
    // Changed-flags handed on to the wrapped composable.
    public final int value;

    /**
     * The parameter order is value, mode, callback, which differs from the field order.
     */
    public VerticalLayoutLambda(int value, int mode, Function0 variables) {
        this.mode = mode;
        this.variables = variables;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        b0.m composer = (b0.m) o;
        Integer changed = (Integer) o1;
        switch (mode) {
            case 0:
                {
                    changed.intValue();
                    int changedFlags = b0.b_2.q(value | 1);
                    // The only branch that sets the low bit of value: a value of 4 reaches q as 5.
                    i4.a_2.p(variables, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int intValue = changed;
                    return EnterManuallyTextKt.a(variables, value, composer, intValue);
                }
            default:
                {
                    int intValue = changed;
                    return PaymentMethodVerticalLayoutUIKt.g(variables, value, composer, intValue);
                }
        }
    }
}
