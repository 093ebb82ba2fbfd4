/*
 * Replays one of two composable calls, ComposeHelpers.ShowItemList or UiLoadingState.Content, with
 * arguments captured at construction. Each constructor fixes switching_field: the List constructor
 * sets 0 and the SavedCardState constructor sets 1. The shared data, extra1 and extra2 fields are
 * therefore cast back to the types that constructor stored. Both branches ignore the second invoke
 * argument and return Unit.
 */
package app.ui2;

import app.compose.runtime.Composer2;
import app.compose.runtime.ComposeSupport;

import app.quran.model.Language;

import app.ui.modifier.ComposeModifier;

import app.ui.state.SavedCardState;
import app.ui.state.UiLoadingState;

import app.ui.util.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLayoutFunction implements Function2 {
    public final int switching_field;
    /**
     * A List for branch 0 and a SavedCardState for branch 1.
     */
    public final Object data;
    public final boolean flag;
    public final Function1 function1;
    public final Function1 function2;
    /**
     * Holds a Language in branch 0 and a Function0 action in branch 1; extra2 likewise holds a
     * ComposeModifier or a Function0.
     */
    public final Object extra1;
    public final Function1 function3;
    public final Function1 function4;
    public final Function1 function5;
    public final Object extra2;
    public final Function1 function6;
    public final Function1 function7;
    public final int changed;
    public final int changed1;

    /**
     * Sets switching_field to 1, the default branch; action1 and action2 are stored in extra1 and
     * extra2.
     */
    public ScreenLayoutFunction(SavedCardState savedCardState, boolean flag, Function1 function1, Function1 function2, Function0 action1, Function1 function3, Function1 function4, Function1 function5, Function0 action2, Function1 function6, Function1 function7, int changed, int changed1) {
        this.switching_field = 1;
        this.data = savedCardState;
        this.flag = flag;
        this.function1 = function1;
        this.function2 = function2;
        this.extra1 = action1;
        this.function3 = function3;
        this.function4 = function4;
        this.function5 = function5;
        this.extra2 = action2;
        this.function6 = function6;
        this.function7 = function7;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer2 composer = (Composer2) obj;
        switch (i) {
            case 0:
                // Only the first mask gets the low bit before updateChangedFlags: with changed 8
                // and changed1 8, the call receives the results for 9 and 8.
                int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
                int flags1 = ComposeSupport.updateChangedFlags(this.changed1);
                Function1 callback6 = this.function6;
                Function1 callback7 = this.function7;
                // ShowItemList takes the List, Language, flag and modifier first, so the fields
                // are read here out of their storage order.
                ComposeHelpers.ShowItemList((List) this.data, (Language) this.extra1, this.flag, (ComposeModifier) this.extra2, this.function1, this.function2, this.function3, this.function4, this.function5, callback6, callback7, composer, flags, flags1);
                return Unit.INSTANCE;
            default:
                int flags2 = ComposeSupport.updateChangedFlags(this.changed | 1);
                int flags3 = ComposeSupport.updateChangedFlags(this.changed1);
                UiLoadingState.Content((SavedCardState) this.data, this.flag, this.function1, this.function2, (Function0) this.extra1, this.function3, this.function4, this.function5, (Function0) this.extra2, this.function6, this.function7, composer, flags2, flags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets switching_field to 0; language and composeModifier go into extra1 and extra2, which
     * branch 0 casts back.
     */
    public ScreenLayoutFunction(List list, Language language, boolean flag, ComposeModifier composeModifier, Function1 function1, Function1 function2, Function1 function3, Function1 function4, Function1 function5, Function1 function6, Function1 function7, int changed, int changed1) {
        this.switching_field = 0;
        this.data = list;
        this.extra1 = language;
        this.flag = flag;
        this.extra2 = composeModifier;
        this.function1 = function1;
        this.function2 = function2;
        this.function3 = function3;
        this.function4 = function4;
        this.function5 = function5;
        this.function6 = function6;
        this.function7 = function7;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
