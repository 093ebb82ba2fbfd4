/*
 * Captures a modifier, two long color values, a float and two masks. On invoke it forwards them to
 * AnalyticsHelperKt.applyTextStyle for variant 0 or to ViewBindings.applyTextSpacing otherwise.
 * The two constructors differ only in the order of the contentColor and elevation parameters, and
 * that order alone selects the variant.
 */
package app.paymentsheet.composables;

import app.bridge.AnalyticsHelperKt;
import app.util2.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifier.ComposeModifier;

import runtime.ComposeSupport;
import runtime.Composer;

public final class SpacingLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long $color;
    public final long $contentColor;
    public final float $elevation;
    public final int variant;
    /**
     * Despite its name, this holds the modifier given to either constructor, and it is passed last
     * to both calls.
     */
    public final ComposeModifier $style;

    /**
     * Variant 1: elevation comes before contentColor in the parameter list.
     */
    public SpacingLambda(ComposeModifier modifier, long color, float elevation, long contentColor, int $changed, int $default) {
        this.variant = 1;
        this.$style = modifier;
        this.$color = color;
        this.$elevation = elevation;
        this.$contentColor = contentColor;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    /**
     * Variant 0: contentColor comes before elevation. Swapping the float and long arguments at a
     * call site picks the other constructor and therefore the other call.
     */
    public SpacingLambda(ComposeModifier modifier, long color, long contentColor, float elevation, int $changed, int $default) {
        this.variant = 0;
        this.$style = modifier;
        this.$color = color;
        this.$contentColor = contentColor;
        this.$elevation = elevation;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on $$changed before updating, while $$default goes through
                // unchanged.
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$$changed | 1);
                AnalyticsHelperKt.applyTextStyle(this.$elevation, updateChangedFlags, this.$$default, this.$color, this.$contentColor, composer, this.$style);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$$default | 1);
                ViewBindings.applyTextSpacing(this.$elevation, this.$$changed, updateChangedFlags, this.$color, this.$contentColor, composer, this.$style);
                return Unit.INSTANCE;
            }
        }
    }
}
