/*
 * Stores one captured object plus changed and default masks and, when invoked as
 * Function2(composer, flags), routes them to one of six calls chosen by variant. Variants 0 and 1
 * update the changed mask themselves and return Unit. Variants 2 to 4 and the default case pass
 * the raw masks and the incoming flags on, and return whatever the called function returns.
 */
package app.paymentsheet.composables;

import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationFormKt;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationViewModel;
import com.stripe.android.paymentsheet.ui.PrimaryButtonNewKt;
import com.stripe.android.paymentsheet.ui.SelectedBadgeKt;
import com.stripe.android.paymentsheet.ui.WalletsDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.LayoutNodeFactory;

import modifier.ComposeModifier;

import runtime.ComposeSupport;
import runtime.Composer;

import widgets.BoxContent;

public final class DelegatingComposable implements Function2 {
    public final int variant;
    public final int $$changed;
    public final int $$default;
    /**
     * Holds a ComposeModifier for variants 0 to 4 and a BacsMandateConfirmationViewModel for any
     * other variant; the casts in invoke throw ClassCastException if the constructor got the other
     * type.
     */
    public final Object $onConfirm;

    public DelegatingComposable(Object onConfirm, int changed, int defaults, int variant) {
        this.variant = variant;
        this.$onConfirm = onConfirm;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is set before updating, e.g. a changed mask of 2 becomes 3; the default
                // mask goes through untouched as the last argument.
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$$changed | 1);
                LayoutNodeFactory.Render((ComposeModifier) this.$onConfirm, updateChangedFlags, composer, this.$$default);
                return Unit.INSTANCE;
            case 1:
                int boxChangedFlags = ComposeSupport.updateChangedFlags(this.$$changed | 1);
                BoxContent.Render((ComposeModifier) this.$onConfirm, boxChangedFlags, composer, this.$$default);
                return Unit.INSTANCE;
            case 2:
                return PrimaryButtonNewKt.a((ComposeModifier) this.$onConfirm, this.$$changed, this.$$default, composer, intValue);
            case 3:
                return SelectedBadgeKt.a((ComposeModifier) this.$onConfirm, this.$$changed, this.$$default, composer, intValue);
            case 4:
                return WalletsDividerKt.b((ComposeModifier) this.$onConfirm, this.$$changed, this.$$default, composer, intValue);
            // Any variant outside 0 to 4, including negative values, lands here.
            default:
                return BacsMandateConfirmationFormKt.d((BacsMandateConfirmationViewModel) this.$onConfirm, this.$$changed, this.$$default, composer, intValue);
        }
    }
}
