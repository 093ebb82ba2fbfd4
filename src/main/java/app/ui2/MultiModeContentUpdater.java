/*
 * Composable lambda that calls one of three row composables again with the arguments captured when
 * it was built; the constructor used fixes the mode. Mode 0 calls ComposeHelpers.ShowActionBar,
 * mode 1 calls PaymentMethodRowButtonKt.g and mode 2 calls HashUtils.OptionsList. The shared
 * Object fields hold different types in each mode and are cast back inside invoke. Modes 0 and 2
 * set the low bit of the stored changed value and pass it through b0.b_2.q. Mode 1 forwards
 * changed and the incoming changedArg untouched.
 */
package app.ui2;

import com.stripe.android.paymentsheet.PaymentSheet;

import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt;

import juz.JuzViewModel;

import app.ui.util.ComposeHelpers;

import app.util2.HashUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiModeContentUpdater implements Function2 {
    /**
     * Set only by the constructors, to 1, 2 or 0. In invoke, any value other than 1 or 2 falls to
     * the mode 0 branch.
     */
    public final int mode;
    public final Object title;
    public final boolean enabled;
    public final boolean selected;
    public final Object subtitle;
    public final Object handler;
    public final Object content;
    public final Function0 onClick;
    public final Object trailing;
    /**
     * Flags captured at build time. Modes 0 and 2 use them in place of the caller's changedArg;
     * mode 1 forwards both.
     */
    public final int changed;

    /**
     * Mode 1 layout: title holds the appearance, subtitle the view model, handler the modifier,
     * and content and trailing the two three-argument lambdas.
     */
    public MultiModeContentUpdater(final PaymentSheet.Appearance.Embedded title, final boolean enabled, final boolean selected, final JuzViewModel subtitle, final n0.q_2 handler, final Function3 content, final Function0 onClick, final Function3 trailing, final int changed) {
        this.mode = 1;
        this.title = title;
        this.enabled = enabled;
        this.selected = selected;
        this.subtitle = subtitle;
        this.handler = handler;
        this.content = content;
        this.onClick = onClick;
        this.trailing = trailing;
        this.changed = changed;
    }

    /**
     * Mode 2 layout: title and subtitle are strings, handler is the one-argument callback, content
     * is the option list and trailing is the modifier.
     */
    public MultiModeContentUpdater(final String title, final String subtitle, final boolean enabled, final boolean selected, final Function0 onClick, final Function1 handler, final List content, final n0.q_2 trailing, final int changed) {
        this.mode = 2;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.handler = handler;
        this.content = content;
        this.trailing = trailing;
        this.changed = changed;
    }

    /**
     * Mode 0 layout: title, subtitle, handler and content each hold a parameter-free callback, and
     * trailing holds the j0.c_2 content.
     */
    public MultiModeContentUpdater(final boolean enabled, final Function0 onClick, final j0.c_2 trailing, final boolean selected, final Function0 title, final Function0 subtitle, final Function0 handler, final Function0 content, final int changed) {
        this.mode = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.trailing = trailing;
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.handler = handler;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.mode) {
            default: {
                final b0.m composer = (b0.m)composerArg;
                ((Integer)changedArg).intValue();
                final int updatedChanged = b0.b_2.q(this.changed | 0x1);
                ComposeHelpers.ShowActionBar(this.enabled, this.onClick, (j0.c_2)this.trailing, this.selected, (Function0)this.title, (Function0)this.subtitle, (Function0)this.handler, (Function0)this.content, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                final b0.m composer2 = (b0.m)composerArg;
                // Here changedArg is unboxed, so a null value throws NullPointerException.
                final int intValue = (int)changedArg;
                return PaymentMethodRowButtonKt.g((PaymentSheet.Appearance.Embedded)this.title, this.enabled, this.selected, (JuzViewModel)this.subtitle, (n0.q_2)this.handler, (Function3)this.content, this.onClick, (Function3)this.trailing, this.changed, composer2, intValue);
            }
            case 2: {
                final b0.m composer3 = (b0.m)composerArg;
                ((Integer)changedArg).intValue();
                final int updatedChanged2 = b0.b_2.q(this.changed | 0x1);
                HashUtils.OptionsList((String)this.title, (String)this.subtitle, this.enabled, this.selected, this.onClick, (Function1)this.handler, (List)this.content, (n0.q_2)this.trailing, composer3, updatedChanged2);
                return Unit.INSTANCE;
            }
        }
    }
}
