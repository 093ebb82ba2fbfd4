/*
 * Captures a color, a composable content lambda and a changed-flag mask so a label can be drawn
 * later through Function2.invoke(composer, flags), which passes the stored values to
 * BundleFactory.ColoredLabel and returns Unit.
 */
package app.paymentsheet.composables;

import bundles.BundleFactory;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeSupport;
import runtime.Composer;

public final class ColoredLabelLambda implements Function2 {
    public final int variant;
    public final float $color;
    public final ComposableLambda $content;
    public final int $$changed;

    public ColoredLabelLambda(float color, ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.$color = color;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The composer comes in as the first argument; the int flags argument after it is unboxed
        // and dropped, yet a null or non-Number value there still throws.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0: {
                // OR-ing 1 sets bit 0 of the captured mask before updateChangedFlags sees it, e.g.
                // a mask of 4 is sent as 5; the captured field itself is never modified.
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$$changed | 1);
                ComposableLambda content = this.$content;
                BundleFactory.ColoredLabel(this.$color, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = ComposeSupport.updateChangedFlags(this.$$changed | 1);
                ComposableLambda content = this.$content;
                BundleFactory.ColoredLabel(this.$color, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
