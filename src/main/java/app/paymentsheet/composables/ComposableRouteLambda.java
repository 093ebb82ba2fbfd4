/*
 * Puts twelve composable calls behind one Function2. The constructor fixes kind together with a
 * payload, an extra object, a boolean and a count, and invoke() casts payload and extra to the
 * types the chosen branch needs. Branches 3 to 5 pass count and the caller's int straight to the
 * library function and return its result. Every other branch sends count | 1 through b0.b_2.q,
 * only unboxes the caller's int, and returns Unit.
 */
package app.paymentsheet.composables;

import android.content.Context;

import com.stripe.android.paymentsheet.state.WalletsProcessingState;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonNewKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonProcessingState;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodInteractor;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodUIKt;

import P8.o0_2;
import P8.p0_2;

import app.dialog.J1_2;
import app.dialog.U1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.phone.ui.L1_2;
import app.phone.ui.o1_2;
import app.phone.ui.r1_2;

public final class ComposableRouteLambda implements Function2 {
    // Selects which wrapped composable invoke() calls.
    public final int kind;
    /**
     * Its type depends on kind: a p0_2, a j0.c_2, a String, an H.u_2 and others; for kind 9 it
     * holds the modifier instead.
     */
    public final Object payload;
    public final boolean flag;
    /**
     * Second object argument: a Function0 for kinds 0 to 2; processing state, content or a Context
     * for 3 to 5; a modifier for 6 to 8; a G_2 for 9; and a Function1 for 10 and the default.
     */
    public final Object extra;
    // Changed-flags handed on to the wrapped composable.
    public final int count;

    /**
     * General constructor; nothing checks kind or the object types until invoke() casts them.
     */
    public ComposableRouteLambda(Object payload, boolean flag, Object extra, int count, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every branch unboxes the int passed to invoke(), so a null second argument throws
        // NullPointerException before any composable runs.
        switch (kind) {
            case 0:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    // With count 0 the call receives q(1); with count 5 it receives q(5), because
                    // the low bit is already set.
                    int changedFlags = b0.b_2.q(this.count | 1);
                    o0_2.a((p0_2) this.payload, this.flag, (Function0) this.extra, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    j0.c_2 content = (j0.c_2) this.payload;
                    X8.l.g(this.flag, (Function0) this.extra, content, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).intValue();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    X8.l.a((String) this.payload, this.flag, (Function0) this.extra, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    b0.m composer = (b0.m) o;
                    // Here the caller's int is forwarded as is, rather than being folded into
                    // count.
                    int intValue = (Integer) o1;
                    WalletsProcessingState processingState = (WalletsProcessingState) this.extra;
                    int count = this.count;
                    return PaymentSheetScreenKt.b((H.u_2) this.payload, this.flag, processingState, count, composer,
                            intValue);
                }
            case 4:
                {
                    b0.m composer = (b0.m) o;
                    int intValue = (Integer) o1;
                    Function3 content = (Function3) this.extra;
                    int count = this.count;
                    return PrimaryButtonNewKt.b((PrimaryButtonProcessingState) this.payload, this.flag, content, count,
                            composer, intValue);
                }
            case 5:
                {
                    b0.m composer = (b0.m) o;
                    int intValue = (Integer) o1;
                    Context context = (Context) this.extra;
                    int count = this.count;
                    return UpdatePaymentMethodUIKt.e((UpdatePaymentMethodInteractor) this.payload, this.flag, context,
                            count, composer, intValue);
                }
            case 6:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    // Branches 6 to 8 share one pattern: payload is the item and extra is the
                    // modifier, with the flag passed first.
                    ia.i_2 item = (ia.i_2) this.payload;
                    n0.q_2 modifier = (n0.q_2) this.extra;
                    cb.g_2.b(this.flag, item, modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    J1_2 item = (J1_2) this.payload;
                    n0.q_2 modifier = (n0.q_2) this.extra;
                    cb.c_2.d(this.flag, item, modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    U1_2 item = (U1_2) this.payload;
                    n0.q_2 modifier = (n0.q_2) this.extra;
                    cb.f_2.f(this.flag, item, modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    // Unlike branches 6 to 8, extra holds the item and payload holds the modifier,
                    // which goes first in the call.
                    app.phone.ui.G_2 item = (app.phone.ui.G_2) this.extra;
                    boolean flag = this.flag;
                    ca.m.H((n0.q_2) this.payload, item, flag, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).intValue();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    L1_2.b((r1_2) this.payload, this.flag, (Function1) this.extra, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            // Any kind above 10, or a negative kind, ends up here.
            default:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).intValue();
                    int changedFlags = b0.b_2.q(this.count | 1);
                    L1_2.g((o1_2) this.payload, this.flag, (Function1) this.extra, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 9, storing the modifier in payload and the G_2 in extra, as branch 9 expects.
     */
    public ComposableRouteLambda(n0.q_2 payload, app.phone.ui.G_2 extra, boolean flag, int count) {
        kind = 9;
        this.payload = payload;
        this.extra = extra;
        this.flag = flag;
        this.count = count;
    }

    /**
     * Fixes kind 1, storing the content lambda in payload and the Function0 in extra.
     */
    public ComposableRouteLambda(boolean flag, Function0 extra, j0.c_2 payload, int count) {
        kind = 1;
        this.flag = flag;
        this.extra = extra;
        this.payload = payload;
        this.count = count;
    }

    /**
     * Generic form whose payload is an ra.f0_2 and whose extra is a modifier; the caller supplies
     * kind, and the branch that kind picks recasts payload, so the two must agree.
     */
    public ComposableRouteLambda(boolean flag, ra.f0_2 payload, n0.q_2 extra, int count, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
        this.extra = extra;
        this.count = count;
    }
}
