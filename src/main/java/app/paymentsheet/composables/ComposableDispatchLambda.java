/*
 * Adapts six composable calls to the two-argument Function2 shape. invoke() receives a composer
 * and a boxed int, casts the stored payload to the type that the branch chosen by kind expects,
 * and forwards it with flag and count. Kind 0 and the default branch pass count | 1 through
 * b0.b_2.q and return Unit themselves. Kinds 1 to 4 pass count and the incoming int unchanged and
 * return whatever the library function returns.
 */
package app.paymentsheet.composables;

import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod;
import com.stripe.android.paymentsheet.ui.PromoBadgeKt;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormUIKt;

import P8.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.phone.ui.z0_2;

public final class ComposableDispatchLambda implements Function2 {
    // Selects which wrapped composable invoke() calls.
    public final int kind;
    /**
     * Cast inside invoke() to a different type for each kind, so a payload of the wrong type fails
     * with ClassCastException only when invoke() runs, not at construction.
     */
    public final Object payload;
    public final boolean flag;
    // Changed-flags handed on to the wrapped composable.
    public final int count;

    public ComposableDispatchLambda(Object payload, boolean flag, int count, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        b0.m composer = (b0.m) o;
        Integer changed = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    // Dereferences the boxed argument so that a null throws NullPointerException;
                    // the value itself is not used in this branch.
                    changed.getClass();
                    // Setting the low bit means a count of 6 reaches q as 7, while a count of 7
                    // stays 7.
                    int changedFlags = b0.b_2.q(this.count | 1);
                    o_2.c(this.flag, (n0.q_2) this.payload, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int intValue = changed;
                    Function2 content = (Function2) this.payload;
                    int count = this.count;
                    return PromoBadgeKt.b(this.flag, content, count, composer, intValue);
                }
            case 2:
                {
                    int intValue = changed;
                    boolean flag = this.flag;
                    int count = this.count;
                    return ManageScreenUIKt.e((DisplayableSavedPaymentMethod) this.payload, flag, count, composer,
                            intValue);
                }
            case 3:
                {
                    int intValue = changed;
                    f8.c_2 item = (f8.c_2) this.payload;
                    int count = this.count;
                    return PaymentMethodEmbeddedLayoutUIKt.a(this.flag, item, count, composer, intValue);
                }
            case 4:
                {
                    int intValue = changed;
                    b9.a_2 item = (b9.a_2) this.payload;
                    int count = this.count;
                    return VerticalModeFormUIKt.d(this.flag, item, count, composer, intValue);
                }
            // Any kind other than 0 to 4 lands here.
            default:
                {
                    changed.intValue();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    cb.g_2.c((z0_2) this.payload, this.flag, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fills the same fields as the first constructor, with flag and payload swapped in the
     * parameter list.
     */
    public ComposableDispatchLambda(boolean flag, Object payload, int count, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
        this.count = count;
    }
}
