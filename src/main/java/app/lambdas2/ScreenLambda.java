/*
 * Packs eight target calls into one Function2. Constructors store an argument, a function, a
 * modifier, two ints and a kind, and invoke casts the stored Objects to the types the chosen
 * target expects. The composer and an Integer arrive as invoke's arguments. Kinds 0 and 1 call
 * their target with a changed value derived from the stored one and return Unit. The other kinds
 * forward the incoming Integer and return the target's own result.
 */
package app.lambdas2;

import com.stripe.android.paymentsheet.addresselement.AddressElementNavigator;
import com.stripe.android.paymentsheet.addresselement.AddressUtilsKt;
import com.stripe.android.paymentsheet.addresselement.AutocompleteScreenKt;
import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationFormKt;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationViewState;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingUiState;
import com.stripe.android.paymentsheet.ui.PaymentMethodIconKt;
import com.stripe.android.paymentsheet.ui.SavedPaymentMethodTabKt;

import app.dialog.SetSealer;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind-packed wrapper for several composable lambdas.
 * {@code kind} selects which composable is invoked.
 */
public final class ScreenLambda implements Function2 {
    public final Object argument;
    public final Object function;
    public final Object modifier;
    public final int changed;
    public final int defaults;
    /**
     * Chooses the target in invoke: 0 to 6 are explicit, and any other value uses
     * SavedPaymentMethodTabKt.a. It must agree with the types held in the Object fields, or invoke
     * throws ClassCastException.
     */
    public final int kind;

    /**
     * The three general constructors differ only in parameter order and declared types. Each
     * stores into the same fields, so only kind changes what invoke does.
     */
    public ScreenLambda(Object argument, Object modifier, Object function, int changed, int defaults, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.modifier = modifier;
        this.function = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ScreenLambda(Object argument, Function function, n0.q_2 modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.function = function;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ScreenLambda(n0.q_2 modifier, Object argument, Function function, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.argument = argument;
        this.function = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Used for the payment method icon.
    public ScreenLambda(int changed, u0.q_2 argument, n0.e_2 function, n0.q_2 modifier, int defaults) {
        // The parameter order of this constructor matches the argument order that case 6 passes to
        // PaymentMethodIconKt.a, with changed first.
        this.kind = 6; // PAYMENT_METHOD_ICON
        this.changed = changed;
        this.argument = argument;
        this.function = function;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    /**
     * Unboxes the incoming Integer for every kind, so a null there throws even for kinds 0 and 1,
     * which never use it.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        b0.m composer2 = (b0.m) composer;
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0: {
                // The stored changed value is OR'd with 1 before going through b0.b_2.q. For
                // example, 6 becomes 7 and 7 stays 7. The caller's Integer is not used here.
                int updateChangedFlags = b0.b_2.q(this.changed | 1);
                y2.c_2.i((TajweedDetailsUiItem) argument, (n0.q_2) modifier, (Function0) function, composer2, updateChangedFlags, defaults);
                return Unit.a;
            }
            case 1: {
                int updateChangedFlags2 = b0.b_2.q(this.changed | 1);
                SetSealer.g((n0.q_2) modifier, (List) argument, (Function1) function, composer2, updateChangedFlags2, defaults);
                return Unit.a;
            }
            case 2: {
                return AddressUtilsKt.a((n0.q_2) modifier, (n0.d_2) argument, (Function3) function, this.changed, defaults, composer2, intValue);
            }
            case 3: {
                // For this kind, the function field holds an Integer and the modifier field holds
                // an AddressElementNavigator, not a function or a modifier.
                return AutocompleteScreenKt.d((AutocompleteViewModel) argument, (AddressElementNavigator) modifier, (Integer) function, this.changed, defaults, composer2, intValue);
            }
            case 4: {
                return BacsMandateConfirmationFormKt.c((BacsMandateConfirmationViewState) argument, (Function1) function, (n0.q_2) modifier, this.changed, defaults, composer2, intValue);
            }
            case 5: {
                return PollingScreenKt.g((PollingUiState) argument, (Function0) function, (n0.q_2) modifier, this.changed, defaults, composer2, intValue);
            }
            case 6: {
                return PaymentMethodIconKt.a(this.changed, (u0.q_2) argument, (n0.e_2) function, (n0.q_2) modifier, defaults, composer2, intValue);
            }
            default: {
                return SavedPaymentMethodTabKt.a((String) argument, (Function0) function, (n0.q_2) modifier, this.changed, defaults, composer2, intValue);
            }
        }
    }
}
