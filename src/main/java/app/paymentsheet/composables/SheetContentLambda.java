/*
 * Packs the arguments of six different screen-level calls into one Function2 and selects the call
 * by variant, which each constructor fixes. The same Object fields hold unrelated types per
 * variant, so invoke casts them according to the variant. Every branch sets bit 0 of the captured
 * changed mask, runs it through updateChangedFlags and returns Unit. Only the Function0 $content
 * keeps one type across all variants.
 */
package app.paymentsheet.composables;

import app.contract.DescribableParcelable;
import app.dialog.SetSealer;
import app.fontsettings.FontSettingsScreenState;
import app.home.HomeScreenState;
import app.parcel2.ElementState;
import app.phone.ui.ErrorHandlerState;
import app.phone.ui.ValidationCallback;
import app.ui.components.UiComposablesKt;

import com.stripe.android.model.ConsentUi;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.verticalmode.DefaultVerticalModeFormInteractor;

import consent.ConsentComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.ComposeModifier;

import payment.DurationFormatter;

import runtime.ComposeSupport;
import runtime.Composer;

import signup.NavState;
import signup.SignUpComposables;

import verticalmode.FormOptions;
import verticalmode.VerticalModeFormUi;

public final class SheetContentLambda implements Function2 {
    public final int variant;
    public final int $changed;
    public final Function0 $content;
    /**
     * Function1 in variants 0, 2 and 4, String in 1, Function0 in 3 and an EventReporter in 5.
     */
    public final Object $data;
    /**
     * Function1 in variant 0, Function0 in 1 and 5, NavState in 2, and a ComposeModifier in 3 and
     * 4.
     */
    public final Object $errorData;
    /**
     * Function1 in variant 0, ConsentUi.ConsentPane in 1, ErrorHandlerState in 2, and Function0 in
     * 3, 4 and 5.
     */
    public final Object $onClick;
    /**
     * Always the first argument of the chosen call: ElementState, String, ValidationCallback,
     * FontSettingsScreenState, HomeScreenState or DefaultVerticalModeFormInteractor for variants 0
     * to 5.
     */
    public final Object $onDismiss;
    /**
     * Function1 in variant 0, DescribableParcelable in 1, ValidationCallback in 2, Function0 in 3
     * and 4, and FormOptions in 5.
     */
    public final Object $tertiaryButton;

    /**
     * Variant 0, for SetSealer.SheetContent, whose argument order in invoke matches this parameter
     * order.
     */
    public SheetContentLambda(ElementState onDismiss, Function1 data, Function1 onClick, Function1 tertiaryButton, Function1 errorData, Function0 content, int changed) {
        this.variant = 0;
        this.$onDismiss = onDismiss;
        this.$data = data;
        this.$onClick = onClick;
        this.$tertiaryButton = tertiaryButton;
        this.$errorData = errorData;
        this.$content = content;
        this.$changed = changed;
    }

    /**
     * Variant 3, for UiComposablesKt.FontSettingsScreen. The constructors are not in variant
     * order, so check the assigned number rather than the position.
     */
    public SheetContentLambda(FontSettingsScreenState onDismiss, Function0 content, Function0 data, Function0 onClick, Function0 tertiaryButton, ComposeModifier errorData, int changed) {
        this.variant = 3;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$data = data;
        this.$onClick = onClick;
        this.$tertiaryButton = tertiaryButton;
        this.$errorData = errorData;
        this.$changed = changed;
    }

    /**
     * Variant 5, reached through the default branch of invoke.
     */
    public SheetContentLambda(DefaultVerticalModeFormInteractor onDismiss, EventReporter data, Function0 content, Function0 onClick, FormOptions tertiaryButton, Function0 errorData, int changed) {
        this.variant = 5;
        this.$onDismiss = onDismiss;
        this.$data = data;
        this.$content = content;
        this.$onClick = onClick;
        this.$tertiaryButton = tertiaryButton;
        this.$errorData = errorData;
        this.$changed = changed;
    }

    /**
     * Variant 1, for ConsentComposables.ConsentPaneScreen; in that call $content goes fifth and
     * $errorData last.
     */
    public SheetContentLambda(String onDismiss, String data, ConsentUi.ConsentPane onClick, DescribableParcelable tertiaryButton, Function0 content, Function0 errorData, int changed) {
        this.variant = 1;
        this.$onDismiss = onDismiss;
        this.$data = data;
        this.$onClick = onClick;
        this.$tertiaryButton = tertiaryButton;
        this.$content = content;
        this.$errorData = errorData;
        this.$changed = changed;
    }

    /**
     * Variant 2, for SignUpComposables.SignUpScreen. The two ValidationCallback arguments, kept in
     * $onDismiss and $tertiaryButton, go first and third in that call.
     */
    public SheetContentLambda(ValidationCallback onDismiss, ErrorHandlerState onClick, ValidationCallback tertiaryButton, NavState errorData, Function0 content, Function1 data, int changed) {
        this.variant = 2;
        this.$onDismiss = onDismiss;
        this.$onClick = onClick;
        this.$tertiaryButton = tertiaryButton;
        this.$errorData = errorData;
        this.$content = content;
        this.$data = data;
        this.$changed = changed;
    }

    /**
     * Variant 4, for DurationFormatter.HomeContent.
     */
    public SheetContentLambda(HomeScreenState onDismiss, Function0 content, Function0 onClick, Function0 tertiaryButton, Function1 data, ComposeModifier errorData, int changed) {
        this.variant = 4;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$onClick = onClick;
        this.$tertiaryButton = tertiaryButton;
        this.$data = data;
        this.$errorData = errorData;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the constructors set variant, each to a value from 0 to 5, so the default branch
        // handles 5.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the captured mask first, e.g. 0 becomes 1. The unboxed flags
                // argument above is dropped but still throws if it is null or not a Number.
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$changed | 1);
                SetSealer.SheetContent((ElementState) this.$onDismiss, (Function1) this.$data, (Function1) this.$onClick, (Function1) this.$tertiaryButton, (Function1) this.$errorData, this.$content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$changed | 1);
                ConsentComposables.ConsentPaneScreen((String) this.$onDismiss, (String) this.$data, (ConsentUi.ConsentPane) this.$onClick, (DescribableParcelable) this.$tertiaryButton, this.$content, (Function0) this.$errorData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$changed | 1);
                SignUpComposables.SignUpScreen((ValidationCallback) this.$onDismiss, (ErrorHandlerState) this.$onClick, (ValidationCallback) this.$tertiaryButton, (NavState) this.$errorData, this.$content, (Function1) this.$data, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$changed | 1);
                UiComposablesKt.FontSettingsScreen((FontSettingsScreenState) this.$onDismiss, this.$content, (Function0) this.$data, (Function0) this.$onClick, (Function0) this.$tertiaryButton, (ComposeModifier) this.$errorData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$changed | 1);
                DurationFormatter.HomeContent((HomeScreenState) this.$onDismiss, this.$content, (Function0) this.$onClick, (Function0) this.$tertiaryButton, (Function1) this.$data, (ComposeModifier) this.$errorData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // These casts must match the variant-5 constructor's parameter types; a mismatch
            // throws ClassCastException.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$changed | 1);
                VerticalModeFormUi.VerticalModeForm((DefaultVerticalModeFormInteractor) this.$onDismiss, (EventReporter) this.$data, this.$content, (Function0) this.$onClick, (FormOptions) this.$tertiaryButton, (Function0) this.$errorData, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
