/*
 * Captures the arguments of ComposeHelpers.ShowIconTile and replays that call with a Composer2
 * when invoked, returning Unit.
 */
package app.ui2;

import app.compose.runtime.Composer2;
import app.compose.runtime.ComposeSupport;

import app.ui.font.FontSpec;

import app.ui.modifier.TestCallback;

import app.ui.util.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentMethodLabelFunction implements Function2 {
    public final String arg1;
    public final int arg2;
    public final Function0 arg3;
    /**
     * A long passed unchanged as the fourth argument of ShowIconTile.
     */
    public final long c;
    public final TestCallback arg4;
    public final FontSpec arg5;
    public final int changed;

    public PaymentMethodLabelFunction(String str, int i, Function0 function0, long j, TestCallback testCallback, FontSpec fontSpec, int changed) {
        this.arg1 = str;
        this.arg2 = i;
        this.arg3 = function0;
        this.c = j;
        this.arg4 = testCallback;
        this.arg5 = fontSpec;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        // Sets the low bit of the stored mask before updateChangedFlags, so 2 becomes 3; the
        // second invoke argument is not read.
        int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
        ComposeHelpers.ShowIconTile(this.arg1, this.arg2, this.arg3, this.c, this.arg4, this.arg5, composer, flags);
        return Unit.INSTANCE;
    }
}
