/*
 * Dispatches to one of five calls chosen by kind, casting four stored Object slots to whatever
 * each call expects. Kinds 0 to 2 pass a changed value derived from the stored one with bit 0 set,
 * then return Unit. Kind 3 and every other kind forward the raw stored changed, changedFlags, the
 * composer and the caller's Integer, and return the callee's result.
 */
package app.lambdas2;

import com.stripe.android.paymentsheet.ui.PaymentSheetFlowType;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonColors;
import com.stripe.android.paymentsheet.ui.PrimaryButtonShape;
import com.stripe.android.paymentsheet.ui.PrimaryButtonThemeKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonTypography;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import app.paymentsheet.composables.TextComponent;
import app.util.AppHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind-packed wrapper for several composable lambdas.
 * {@code kind} selects which composable is invoked.
 */
public final class SheetLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int changedFlags;
    /**
     * Any value above 3 or below 0 reaches PrimaryButtonThemeKt.a, so only 0 to 3 need exact
     * values.
     */
    public final int kind;

    /**
     * Takes fourth before third, the same order in which case 0 passes them to y2.c_2.j, and fixes
     * kind 0.
     */
    public SheetLambda(List list, Function0 second, Function1 fourth, Function0 third, int updateChangedFlags, int changedFlags) {
        this.kind = 0;
        this.first = list;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changed = updateChangedFlags;
        this.changedFlags = changedFlags;
    }

    /**
     * General form: the caller must store values whose types match the casts of the chosen kind,
     * otherwise invoke throws ClassCastException.
     */
    public SheetLambda(Object first, Object second, Object third, Object fourth, int changed, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        b0.m composer2 = (b0.m) composer;
        // Unboxed for every kind, though only kind 3 and the default branch use it, so a null here
        // throws.
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = b0.b_2.q(this.changed | 1);
                y2.c_2.j((List) first, (Function0) second, (Function1) fourth, (Function0) third, composer2, updateChangedFlags, changedFlags);
                return Unit.a;
            case 1:
                int updateChangedFlags2 = b0.b_2.q(this.changed | 1);
                // For kind 1 the third slot holds an AppHelpers instance, unlike kind 2, which
                // calls a static method on that class.
                TextComponent.a((String) first, (n0.q_2) second, (AppHelpers) third, (H.f_2) fourth, composer2, updateChangedFlags2, changedFlags);
                return Unit.a;
            case 2:
                int updateChangedFlags3 = b0.b_2.q(this.changed | 1);
                AppHelpers.PaymentSheetTopBar((j0.c_2) first, (j0.c_2) second, (n0.q_2) third, (B.P0_2) fourth, composer2, updateChangedFlags3, changedFlags);
                return Unit.a;
            case 3:
                return PaymentSheetScreenKt.d((BaseSheetViewModel) first, (PaymentSheetFlowType) second, (n0.q_2) third, (B.P0_2) fourth, this.changed, changedFlags, composer2, intValue);
            default:
                return PrimaryButtonThemeKt.a((PrimaryButtonColors) first, (PrimaryButtonShape) second, (PrimaryButtonTypography) third, (Function2) fourth, this.changed, changedFlags, composer2, intValue);
        }
    }
}
