/*
 * Holds all twenty-one arguments and three change masks for ComposeHelpers.ShowBookmarksScreen and
 * replays that call when invoked with a Composer2. Fields arg1 to arg21 are passed in number
 * order, so the constructor's parameter order is the call's parameter order. Adding or moving a
 * parameter needs the constructor, the fields and the call changed together. The second invoke
 * argument is ignored and the result is always Unit.
 */
package app.ui2;

import app.compose.runtime.Composer2;
import app.compose.runtime.ComposeSupport;

import app.quran.model.Language;

import app.ui.modifier.ComposeModifier;

import app.ui.util.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraAnimationCallback implements Function2 {
    public final List arg1;
    public final boolean arg2;
    public final int arg3;
    public final boolean arg4;
    public final Language arg5;
    public final boolean arg6;
    public final boolean arg7;
    public final ComposeModifier arg8;
    public final Function0 arg9;
    public final Function1 arg10;
    public final Function1 arg11;
    public final Function1 arg12;
    public final Function1 arg13;
    public final Function1 arg14;
    public final Function1 arg15;
    public final Function1 arg16;
    public final Function0 arg17;
    public final Function0 arg18;
    public final Function1 arg19;
    public final Function0 arg20;
    public final Function0 arg21;
    /**
     * The three masks stay separate because the call takes them as separate trailing arguments, in
     * this order.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public CameraAnimationCallback(List list, boolean z, int i, boolean z2, Language language, boolean z3, boolean z4, ComposeModifier composeModifier, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function0 function02, Function0 function03, Function1 function18, Function0 function04, Function0 function05, int changed, int changed1, int changed2) {
        this.arg1 = list;
        this.arg2 = z;
        this.arg3 = i;
        this.arg4 = z2;
        this.arg5 = language;
        this.arg6 = z3;
        this.arg7 = z4;
        this.arg8 = composeModifier;
        this.arg9 = function0;
        this.arg10 = function1;
        this.arg11 = function12;
        this.arg12 = function13;
        this.arg13 = function14;
        this.arg14 = function15;
        this.arg15 = function16;
        this.arg16 = function17;
        this.arg17 = function02;
        this.arg18 = function03;
        this.arg19 = function18;
        this.arg20 = function04;
        this.arg21 = function05;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws a ClassCastException if the first argument is not a Composer2.
        Composer2 composer = (Composer2) obj;
        // Only the first mask gets the low bit set before updateChangedFlags, so 4 becomes 5;
        // changed1 and changed2 go through updateChangedFlags as stored.
        int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
        int flags1 = ComposeSupport.updateChangedFlags(this.changed1);
        int flags2 = ComposeSupport.updateChangedFlags(this.changed2);
        // These two locals still fill positions twenty and twenty-one of the call.
        Function0 function0 = this.arg20;
        Function0 function02 = this.arg21;
        ComposeHelpers.ShowBookmarksScreen(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12, this.arg13, this.arg14, this.arg15, this.arg16, this.arg17, this.arg18, this.arg19, function0, function02, composer, flags, flags1, flags2);
        return Unit.INSTANCE;
    }
}
