/*
 * Captures arguments for one of four composable calls and replays them when invoked with a
 * Composer2 and an integer. switching_field picks the target: 0 and 1 call ShowConfirmationSection
 * and SignUpComposables.Form and return Unit. Case 2 and the default forward to
 * PrimaryButtonNewKt.j and PaymentMethodRowButtonKt.d and return their results. The object-typed
 * fields are cast per case, so each instance's values must match its branch.
 */
package app.ui2;

import app.compose.runtime.Composer2;
import app.compose.runtime.ComposeSupport;

import app.layout.ContentPadding;

import signup.SignUpComposables;
import app.signup.SignUpState;

import app.ui.input.SignUpController;

import app.ui.modifier.ComposeModifier;

import app.ui.util.ComposeHelpers;

import app.phone.ui.ValidationCallback;

import com.stripe.android.paymentsheet.ui.PrimaryButtonNewKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonProcessingState;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonComposable implements Function2 {
    public final int switching_field;
    public final Object value1;
    public final Object value2;
    public final boolean flag1;
    public final boolean flag2;
    public final Object value3;
    /**
     * In cases 0 and 1 it is a change mask adjusted before use; in the other cases it is passed on
     * unchanged beside the integer given to invoke.
     */
    public final int changed;

    /**
     * Always sets switching_field to 2, so instances built here take the primary-button branch.
     */
    public ButtonComposable(String str, PrimaryButtonProcessingState primaryButtonProcessingState, boolean flag1, boolean flag2, Function0 function0, int changed) {
        this.switching_field = 2;
        this.value1 = str;
        this.value2 = primaryButtonProcessingState;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.value3 = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer2 composer = (Composer2) obj;
                // Sets the low bit before updateChangedFlags, so a stored mask of 6 becomes 7. The
                // second invoke argument is ignored here and in case 1.
                int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
                ComposeHelpers.ShowConfirmationSection(this.flag1, this.flag2, (Function0) this.value3, (Function0) this.value1, (Function1) this.value2, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer2 composer1 = (Composer2) obj;
                int flags1 = ComposeSupport.updateChangedFlags(this.changed | 1);
                SignUpComposables.Form(this.flag1, this.flag2, (ValidationCallback) this.value3, (SignUpState) this.value1, (SignUpController) this.value2, composer1, flags1);
                return Unit.INSTANCE;
            case 2:
                Composer2 composer2 = (Composer2) obj;
                int intValue = ((Integer) obj2).intValue();
                return PrimaryButtonNewKt.j((String) this.value1, (PrimaryButtonProcessingState) this.value2, this.flag1, this.flag2, (Function0) this.value3, this.changed, composer2, intValue);
            default:
                Composer2 composer3 = (Composer2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PaymentMethodRowButtonKt.d(this.flag1, this.flag2, (ContentPadding) this.value3, (ComposeModifier) this.value1, (Function3) this.value2, this.changed, composer3, intValue2);
        }
    }

    /**
     * Stores obj, obj2 and obj3 in value3, value1 and value2; cases 0, 1 and default read them
     * back in that order, so constructor argument order matches call order.
     */
    public ButtonComposable(boolean flag1, boolean flag2, Object obj, Object obj2, Object obj3, int changed, int i) {
        this.switching_field = i;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.value3 = obj;
        this.value1 = obj2;
        this.value2 = obj3;
        this.changed = changed;
    }
}
