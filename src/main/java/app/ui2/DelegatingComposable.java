/*
 * Replays one of nine single-modifier composable calls, chosen by switching_field, passing the
 * stored ComposeModifier and a mask derived from c. Eight branches render through helpers such as
 * ShowEmptyMessage, CursorContent or PermissionContent and return Unit. Case 6 instead forwards to
 * DefaultPaymentMethodLabelKt.a and returns its result. Values above 7 or below 0 reach the
 * HelperContent default.
 */
package app.ui2;

import app.compose.runtime.Composer2;
import app.compose.runtime.ComposeSupport;

import app.cursor.CursorUtil;

import app.prefs.AppPreferenceKeys;

import app.util2.AppHelpersKt;

import app.ui.modifier.ComposeModifier;

import app.ui.sections.SectionComposables;

import app.ui.util.ComposeHelpers;

import payment.PermissionUtils;

import com.stripe.android.paymentsheet.ui.DefaultPaymentMethodLabelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int switching_field;
    public final ComposeModifier state;
    /**
     * Serves as the change mask in every case; case 6 passes it raw, and the others first set its
     * low bit.
     */
    public final int c;

    /**
     * The mask comes before the branch selector: new DelegatingComposable(m, 8, 2) stores c = 8
     * and renders CursorContent.
     */
    public DelegatingComposable(ComposeModifier composeModifier, int i, int i2) {
        this.switching_field = i2;
        this.state = composeModifier;
        this.c = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer2 composer = (Composer2) obj;
                // The low bit is set before updateChangedFlags, so 0 becomes 1 and 3 stays 3; the
                // second invoke argument is not read here.
                int flags = ComposeSupport.updateChangedFlags(this.c | 1);
                ComposeHelpers.ShowEmptyMessage(this.state, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer2 composer1 = (Composer2) obj;
                int flags1 = ComposeSupport.updateChangedFlags(this.c | 1);
                ComposeHelpers.ShowResponsiveFooter(this.state, composer1, flags1);
                return Unit.INSTANCE;
            case 2:
                Composer2 composer2 = (Composer2) obj;
                int flags2 = ComposeSupport.updateChangedFlags(this.c | 1);
                CursorUtil.CursorContent(this.state, composer2, flags2);
                return Unit.INSTANCE;
            case 3:
                Composer2 composer3 = (Composer2) obj;
                int flags3 = ComposeSupport.updateChangedFlags(this.c | 1);
                AppPreferenceKeys.PreferenceContent(this.state, composer3, flags3);
                return Unit.INSTANCE;
            case 4:
                int flags4 = ComposeSupport.updateChangedFlags(this.c | 1);
                SectionComposables.TopSection(this.state, (Composer2) obj, flags4);
                return Unit.INSTANCE;
            case 5:
                int flags5 = ComposeSupport.updateChangedFlags(this.c | 1);
                SectionComposables.BottomSection(this.state, (Composer2) obj, flags5);
                return Unit.INSTANCE;
            case 6:
                // Only this case reads the second invoke argument, unboxing it as an Integer; a
                // null there throws a NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                return DefaultPaymentMethodLabelKt.a(this.state, this.c, (Composer2) obj, intValue);
            case 7:
                Composer2 composer7 = (Composer2) obj;
                int flags7 = ComposeSupport.updateChangedFlags(this.c | 1);
                PermissionUtils.PermissionContent(this.state, composer7, flags7);
                return Unit.INSTANCE;
            default:
                Composer2 composer8 = (Composer2) obj;
                int flags8 = ComposeSupport.updateChangedFlags(this.c | 1);
                AppHelpersKt.HelperContent(this.state, composer8, flags8);
                return Unit.INSTANCE;
        }
    }
}
