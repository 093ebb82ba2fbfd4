/*
 * Carries the arguments for two different calls and picks one by variant, which only the
 * constructors set. The first constructor sets 0 and leads to UiLoadingState.UiLoading; the second
 * sets 1 and leads to PaymentMethodFormKt.b. Fields typed Object hold different types per variant,
 * so the casts in invoke rely on the variant matching the constructor that filled them.
 */
package app.paymentsheet.composables;

import com.stripe.android.paymentsheet.ui.PaymentMethodFormKt;

import app.flow.transform.DataFlow;
import app.phone.ui.ReaderState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.ComposeModifier;

import runtime.ComposeSupport;
import runtime.Composer;

/**
 * Compose lambda delegates for the payment method form and its loading state.
 */
public final class PaymentMethodFormLambda implements Function2 {
    public final int variant;
    public final ComposeModifier $modifier;
    public final int $$changed;
    public final int $$default;
    public final String $paymentMethodCode;
    /**
     * Holds a SettingsRepository for variant 0 and a Function1 for variant 1. $onComplete,
     * $dismissUrl, $referrerUrl and $confirmLabel likewise change type with the variant.
     */
    public final Object $onAutoAdvance;
    /**
     * In variant 1 this stores the constructor's enabled argument.
     */
    public final boolean $initialSelection;
    public final Object $dismissUrl;
    public final Object $referrerUrl;
    public final Object $confirmLabel;
    public final Object $onComplete;

    public PaymentMethodFormLambda(ComposeModifier modifier, String paymentMethodCode, SettingsRepository onAutoAdvance, Function0 onComplete, boolean initialSelection, Function0 dismissUrl, Integer referrerUrl, Integer confirmLabel, int $changed, int $default) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$paymentMethodCode = paymentMethodCode;
        this.$onAutoAdvance = onAutoAdvance;
        this.$onComplete = onComplete;
        this.$initialSelection = initialSelection;
        this.$dismissUrl = dismissUrl;
        this.$referrerUrl = referrerUrl;
        this.$confirmLabel = confirmLabel;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    public PaymentMethodFormLambda(String paymentMethodCode, boolean enabled, Function1 onAutoAdvance, DataFlow onComplete, Set dismissUrl, List referrerUrl, ReaderState confirmLabel, ComposeModifier modifier, int $changed, int $default) {
        this.variant = 1;
        this.$paymentMethodCode = paymentMethodCode;
        this.$initialSelection = enabled;
        this.$onAutoAdvance = onAutoAdvance;
        this.$onComplete = onComplete;
        this.$dismissUrl = dismissUrl;
        this.$referrerUrl = referrerUrl;
        this.$confirmLabel = confirmLabel;
        this.$modifier = modifier;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $changed;
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Any variant other than 0 takes the second path; since only the two constructors set it,
        // that means 1.
        if (variant == 0) {
            // Bit 0 is set on the captured mask before updating, e.g. 4 becomes 5. The incoming
            // flags argument is never read on this path.
            $changed = ComposeSupport.updateChangedFlags(this.$$changed | 1);
            UiLoadingState.UiLoading(this.$modifier, this.$paymentMethodCode, (SettingsRepository) this.$onAutoAdvance, (Function0) this.$onComplete, this.$initialSelection, (Function0) this.$dismissUrl, (Integer) this.$referrerUrl, (Integer) this.$confirmLabel, composer, $changed, this.$$default);
            return Unit.INSTANCE;
        }

        // Only variant 1 unboxes the incoming flags. It passes them, with the raw captured masks,
        // to PaymentMethodFormKt.b and returns that call's result as is.
        int intValue = ((Number) obj2).intValue();
        return PaymentMethodFormKt.b(this.$paymentMethodCode, this.$initialSelection, (Function1) this.$onAutoAdvance, (DataFlow) this.$onComplete, (Set) this.$dismissUrl, (List) this.$referrerUrl, (ReaderState) this.$confirmLabel, this.$modifier, this.$$changed, this.$$default, composer, intValue);
    }
}
