/*
 * Bundles eleven form-level composable calls into one Function2. They share a modifier, a boolean,
 * three object slots and two ints, and the roles of these change with kind. invoke() casts
 * remaining, payload and state to the types of the chosen branch and calls it with the composer.
 * Kinds 1 to 4 pass value, flags and the caller's int straight through and return the library
 * result. Kinds 0 and 5 to 9 send value | 1 through b0.b_2.q and pass flags as is, while the
 * default branch sends flags | 1 through q and passes value as an ordinary argument.
 */
package app.paymentsheet.composables;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.ui.ExpiryDateState;
import com.stripe.android.paymentsheet.ui.ExpiryTextFieldKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;

import P8.D_2;
import P8.H_2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.phone.ui.L1_2;
import app.phone.ui.W0_2;
import app.phone.ui.X0_2;
import app.phone.ui.Z0_2;
import app.phone.ui.m1_2;

public final class FormComposableLambda implements Function2 {
    // Selects which wrapped composable invoke() calls.
    public final int kind;
    /**
     * Main object argument for the branch: for example an H_2 for kind 0, FormArguments for 2, an
     * ExpiryDateState for 3 and a String for the default.
     */
    public final Object remaining;
    /**
     * Holds, among other types, a Function0 for kinds 0, 2 and the default, a Function1 for 3, a
     * Set for 5 to 7, a String for 8 and an Integer for 9.
     */
    public final Object payload;
    /**
     * Passed unchanged as the branch's boolean argument, at a different position in each call.
     */
    public final boolean bluetooth;
    public final n0.q_2 variables;
    /**
     * Third object slot: depending on kind, a button theme, a W0_2, form arguments, an F.j_2, an
     * appearance, an ra.i0_2, a content lambda or text.
     */
    public final Object state;
    /**
     * Passed through q with the low bit set in kinds 0 and 5 to 9, forwarded raw in kinds 1 to 4,
     * and passed as a plain int argument in the default branch.
     */
    public final int value;
    /**
     * Forwarded raw everywhere except the default branch, where it is the value that goes through
     * q.
     */
    public final int flags;

    /**
     * Fixes kind 4, which calls PaymentMethodEmbeddedLayoutUIKt.j.
     */
    public FormComposableLambda(H.B_2 remaining, PaymentMethodVerticalLayoutInteractor payload, boolean bluetooth,
            n0.q_2 variables, PaymentSheet.Appearance.Embedded state, int value, int flags) {
        kind = 4;
        this.remaining = remaining;
        this.payload = payload;
        this.bluetooth = bluetooth;
        this.variables = variables;
        this.state = state;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each branch unboxes the caller's int, so a null there throws NullPointerException
        // whatever kind is set.
        switch (kind) {
            case 0:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    // For value 2 this passes q(3); an odd value such as 3 reaches q unchanged.
                    int changedFlags = b0.b_2.q(this.value | 1);
                    PaymentSheet.ButtonThemes.LinkButtonTheme buttonTheme =
                            (PaymentSheet.ButtonThemes.LinkButtonTheme) this.state;
                    int flags = this.flags;
                    D_2.a((H_2) remaining, bluetooth, (Function0) this.payload, this.variables, buttonTheme, composer,
                            changedFlags, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    b0.m composer = (b0.m) o;
                    int intValue = (Integer) o1;
                    int value = this.value;
                    int flags = this.flags;
                    // Both stored ints and the caller's int go to the library function untouched,
                    // and its return value is returned instead of Unit.
                    return USBankAccountFormKt.g(bluetooth, (ra.a_2) remaining, (ra.i0_2) this.payload,
                            (W0_2) this.state, this.variables, value, flags, composer, intValue);
                }
            case 2:
                {
                    b0.m composer = (b0.m) o;
                    int intValue = (Integer) o1;
                    int value = this.value;
                    int flags = this.flags;
                    return USBankAccountFormKt.p((FormArguments) remaining, (USBankAccountFormArguments) this.state,
                            (Function0) this.payload, this.variables, bluetooth, value, flags, composer, intValue);
                }
            case 3:
                {
                    b0.m composer = (b0.m) o;
                    int intValue = (Integer) o1;
                    int value = this.value;
                    int flags = this.flags;
                    return ExpiryTextFieldKt.b(this.variables, (ExpiryDateState) remaining, bluetooth,
                            (Function1) this.payload, (F.j_2) this.state, value, flags, composer, intValue);
                }
            case 4:
                {
                    b0.m composer = (b0.m) o;
                    int intValue = (Integer) o1;
                    int value = this.value;
                    int flags = this.flags;
                    return PaymentMethodEmbeddedLayoutUIKt.j((H.B_2) remaining,
                            (PaymentMethodVerticalLayoutInteractor) this.payload, bluetooth, this.variables,
                            (PaymentSheet.Appearance.Embedded) this.state, value, flags, composer, intValue);
                }
            case 5:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.value | 1);
                    n0.q_2 modifier = this.variables;
                    int flags = this.flags;
                    // Kinds 5 to 7 differ in the class called and the type of remaining; kind 7
                    // also moves the modifier ahead of the Set.
                    cb.g_2.a(bluetooth, (ra.a_2) remaining, (Set) this.payload, (ra.i0_2) this.state, modifier,
                            composer, changedFlags, flags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.value | 1);
                    n0.q_2 modifier = this.variables;
                    int flags = this.flags;
                    cb.a_2.e(bluetooth, (X0_2) remaining, (Set) this.payload, (ra.i0_2) this.state, modifier,
                            composer, changedFlags, flags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.value | 1);
                    ra.i0_2 item = (ra.i0_2) this.state;
                    int flags = this.flags;
                    cb.b_2.f(bluetooth, (Z0_2) remaining, this.variables, (Set) this.payload, item, composer,
                            changedFlags, flags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.value | 1);
                    j0.c_2 content = (j0.c_2) this.state;
                    int flags = this.flags;
                    cb.c_2.e((f8.c_2) remaining, (String) this.payload, this.variables, bluetooth, content, composer,
                            changedFlags, flags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    int changedFlags = b0.b_2.q(this.value | 1);
                    j0.c_2 content = (j0.c_2) this.state;
                    int flags = this.flags;
                    // Here payload is cast to Integer but not unboxed, so it reaches L1_2.e as an
                    // object.
                    L1_2.e(this.variables, (m1_2) remaining, bluetooth, (Integer) this.payload, content, composer,
                            changedFlags, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    b0.m composer = (b0.m) o;
                    ((Integer) o1).getClass();
                    // The only branch that takes flags | 1: with flags 8 the call gets q(9), while
                    // value is passed as the fourth argument like any other input.
                    int changedFlags = b0.b_2.q(this.flags | 1);
                    String text = (String) this.state;
                    Function0 callback = (Function0) this.payload;
                    n0.q_2 modifier = this.variables;
                    ca.e_2.e((String) remaining, text, bluetooth, this.value, callback, modifier, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 0; the Function0 goes to payload and the link button theme goes to state.
     */
    public FormComposableLambda(H_2 remaining, boolean bluetooth, Function0 payload, n0.q_2 variables,
            PaymentSheet.ButtonThemes.LinkButtonTheme state, int value, int flags) {
        kind = 0;
        this.remaining = remaining;
        this.bluetooth = bluetooth;
        this.payload = payload;
        this.variables = variables;
        this.state = state;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Fixes kind 2, keeping the bank account form arguments in state and the callback in payload.
     */
    public FormComposableLambda(FormArguments remaining, USBankAccountFormArguments state, Function0 payload,
            n0.q_2 variables, boolean bluetooth, int value, int flags) {
        kind = 2;
        this.remaining = remaining;
        this.state = state;
        this.payload = payload;
        this.variables = variables;
        this.bluetooth = bluetooth;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Fixes kind 8, with an f8.c_2 in remaining, a String in payload and the content lambda in
     * state.
     */
    public FormComposableLambda(f8.c_2 remaining, String payload, n0.q_2 variables, boolean bluetooth,
            j0.c_2 state, int value, int flags) {
        kind = 8;
        this.remaining = remaining;
        this.payload = payload;
        this.variables = variables;
        this.bluetooth = bluetooth;
        this.state = state;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Fixes kind 10, which reaches the default branch, where value is data and flags is the int
     * passed through q.
     */
    public FormComposableLambda(String remaining, String state, boolean bluetooth, int value, Function0 payload,
            n0.q_2 variables, int flags) {
        kind = 10;
        this.remaining = remaining;
        this.state = state;
        this.bluetooth = bluetooth;
        this.value = value;
        this.payload = payload;
        this.variables = variables;
        this.flags = flags;
    }

    /**
     * Generic constructor with the modifier first; the caller must pick a kind whose casts match
     * the objects given, or invoke() throws ClassCastException.
     */
    public FormComposableLambda(n0.q_2 variables, Object remaining, boolean bluetooth, Object payload, Object state,
            int value, int flags, int kind) {
        this.kind = kind;
        this.variables = variables;
        this.remaining = remaining;
        this.bluetooth = bluetooth;
        this.payload = payload;
        this.state = state;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Same as the previous generic form, but with the boolean first and the modifier after the
     * three objects.
     */
    public FormComposableLambda(boolean bluetooth, Object remaining, Object payload, Object state, n0.q_2 variables,
            int value, int flags, int kind) {
        this.kind = kind;
        this.bluetooth = bluetooth;
        this.remaining = remaining;
        this.payload = payload;
        this.state = state;
        this.variables = variables;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Fixes kind 7, with a Z0_2, a Set in payload and an ra.i0_2 in state.
     */
    public FormComposableLambda(boolean bluetooth, Z0_2 remaining, n0.q_2 variables, Set payload, ra.i0_2 state,
            int value, int flags) {
        kind = 7;
        this.bluetooth = bluetooth;
        this.remaining = remaining;
        this.variables = variables;
        this.payload = payload;
        this.state = state;
        this.value = value;
        this.flags = flags;
    }
}
