/*
 * Holds a case index, three captured arguments and a flags int, and on invoke re-calls one
 * composable function with those arguments and the composer p0. Cases 0–6, 13 and the default set
 * the low bit of changed, pass it through b0.b_2.q and return Unit. Cases 7–12 hand changed and p1
 * to the callee unmodified and return whatever it returns.
 */
package app.callbacks;

import A9.J_2;
import A9.K_2;

import E8.v0_2;

import F3.W_2;

import Y8.o0_2;

import com.stripe.android.paymentelement.embedded.manage.ManageActivity;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity;
import com.stripe.android.paymentsheet.addresselement.AddressElementNavigator;
import com.stripe.android.paymentsheet.addresselement.AutocompleteScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountEmittersKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateButtonKt;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateButtonType;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.QrCodeWebViewKt;

import app.dialog.P0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.phone.ui.m1_2;
import app.phone.ui.z0_2;

// Restart callbacks: each case re-invokes one composable with its captured arguments.
public final class RecomposeLambda implements Function2 {
    /**
     * Values 0 to 13 pick their own branch; any other value runs the default z9.x_2.b call.
     */
    public final int caseIndex;
    public final Object arg0;
    public final int changed;
    public final Object arg1;
    public final Object arg2;

    /**
     * Parameter order differs from field order: obj, i, obj2, obj3, i2 land in arg0, changed,
     * arg1, arg2 and caseIndex, so the case index is the last parameter.
     */
    public RecomposeLambda(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.caseIndex = i2;
        this.arg0 = obj;
        this.changed = i;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseIndex) {
            case 0:
                ((Integer) p1).intValue();
                ((ManageActivity) this.arg0).h((K_2) this.arg1, (J_2) this.arg2, (b0.m) p0, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                b0.m composer = (b0.m) p0;
                ((Integer) p1).getClass();
                P8.o_2.b((P8.q_2) this.arg0, (n0.q_2) this.arg1, (Function0) this.arg2, composer, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                b0.m composer2 = (b0.m) p0;
                ((Integer) p1).intValue();
                P0_2.q((String) this.arg0, (v0_2) this.arg1, (Function1) this.arg2, composer2, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                b0.m composer3 = (b0.m) p0;
                ((Integer) p1).intValue();
                P0_2.n((Function1) this.arg0, (Function1) this.arg1, (Function1) this.arg2, composer3, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                RecomposeLambda lambda = this;
                ((Integer) p1).intValue();
                V8.f_2.c((z0_2) lambda.arg0, (m1_2) lambda.arg1, (V8.g_2) lambda.arg2, (b0.m) p0, b0.b_2.q(lambda.changed | 1));
                return Unit.INSTANCE;
            case 5:
                b0.m composer4 = (b0.m) p0;
                ((Integer) p1).getClass();
                E0.c_2.o((String) this.arg0, (Function0) this.arg1, (n0.q_2) this.arg2, composer4, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                b0.m composer5 = (b0.m) p0;
                ((Integer) p1).getClass();
                o0_2.j((f8.c_2) this.arg0, (Y8.s_2) this.arg1, (n0.q_2) this.arg2, composer5, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                RecomposeLambda lambda1 = this;
                // From here through case 12 the raw changed value and the boxed p1 go straight to
                // the callee, and its result is returned in place of Unit.
                return AddressElementActivity.e((AddressElementActivity) lambda1.arg0, (sa.p_2) lambda1.arg1, (W_2) lambda1.arg2, lambda1.changed, (b0.m) p0, (Integer) p1);
            case 8:
                RecomposeLambda lambda2 = this;
                return AutocompleteScreenKt.f((Ce.a_2) lambda2.arg0, (AddressElementNavigator) lambda2.arg1, (String) lambda2.arg2, lambda2.changed, (b0.m) p0, (Integer) p1);
            case 9:
                RecomposeLambda lambda3 = this;
                return USBankAccountEmittersKt.b((USBankAccountFormViewModel) lambda3.arg0, (USBankAccountFormArguments) lambda3.arg1, (Function0) lambda3.arg2, lambda3.changed, (b0.m) p0, (Integer) p1);
            case 10:
                RecomposeLambda lambda4 = this;
                // Here arg2 is the String and comes first, while arg0 and arg1 are the two
                // Function0 values, unlike the arg0-first order of the other branches.
                return USBankAccountFormKt.h((String) lambda4.arg2, (Function0) lambda4.arg0, (Function0) lambda4.arg1, lambda4.changed, (b0.m) p0, (Integer) p1);
            case 11:
                return BacsMandateButtonKt.a((BacsMandateButtonType) this.arg0, (String) this.arg1, (Function0) this.arg2, this.changed, (b0.m) p0, (Integer) p1);
            case 12:
                RecomposeLambda lambda5 = this;
                return QrCodeWebViewKt.f((String) lambda5.arg0, (String) lambda5.arg1, (Function0) lambda5.arg2, lambda5.changed, (b0.m) p0, (Integer) p1);
            case 13:
                b0.m composer6 = (b0.m) p0;
                ((Integer) p1).getClass();
                // This callee takes the converted flags and the composer before the captured
                // values: two j0.c_2 contents and an n0.q_2.
                ca.h_2.b(b0.b_2.q(this.changed | 1), composer6, (j0.c_2) this.arg0, (j0.c_2) this.arg1, (n0.q_2) this.arg2);
                return Unit.INSTANCE;
            default:
                b0.m composer7 = (b0.m) p0;
                ((Integer) p1).getClass();
                // Reached for caseIndex 14 or any value outside 0 to 13.
                z9.x_2.b((z9.t) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer7, b0.b_2.q(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
