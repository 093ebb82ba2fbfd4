/*
 * Captures the arguments of one of two ComposeHelpers calls so that it can be replayed with a
 * given composer. The String constructor sets kind 0 and replays renderEditor; the X0.g_2
 * constructor sets kind 1 and replays renderSelection. Both kinds share the same fields, but
 * several hold different types or roles per kind, and invoke casts them according to the kind the
 * constructor fixed.
 */
package app.ui.compose;

import X0.G_2;
import X0.Q_2;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n0.q_2;

public final class ComposeWrapperLambda implements Function2 {
    // Selects which composable is invoked: 0 for plain text, 1 for annotated text
    public final int kind;
    public final CharSequence text;
    public final long color;
    public final Q_2 style;
    public final q_2 modifier;
    public final Map inlineContent;
    public final boolean softWrap;
    public final int lines;
    public final int flags;
    /**
     * Holds a G_2 for kind 0 and a Function1 for kind 1; invoke casts it to match.
     */
    public final Object extra;
    public final Function action;
    /**
     * Kind 0 passes mask as the last argument to renderEditor. Kind 1 instead feeds mask, with bit
     * 0 set, through b0.b_2.q and passes flags as a plain argument, so flags and mask swap roles
     * between the kinds.
     */
    public final int mask;

    public ComposeWrapperLambda(String text, q_2 modifier, Map inlineContent, long color, Q_2 style, boolean softWrap, G_2 extra, int lines, Function0 action, int flags, int mask) {
        this.kind = 0;
        this.text = text;
        this.modifier = modifier;
        this.inlineContent = inlineContent;
        this.color = color;
        this.style = style;
        this.softWrap = softWrap;
        this.extra = extra;
        this.lines = lines;
        this.action = action;
        this.flags = flags;
        this.mask = mask;
    }

    /**
     * The parameter order differs from the kind-0 constructor, and the action here is a Function1,
     * not a Function0.
     */
    public ComposeWrapperLambda(X0.g_2 text, long color, Q_2 style, q_2 modifier, Map inlineContent, boolean softWrap, int lines, int flags, Function1 extra, Function1 action, int mask) {
        this.kind = 1;
        this.text = text;
        this.color = color;
        this.style = style;
        this.modifier = modifier;
        this.inlineContent = inlineContent;
        this.softWrap = softWrap;
        this.lines = lines;
        this.flags = flags;
        this.extra = extra;
        this.action = action;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                b0.m composer = (b0.m) obj;
                int changedFlags = b0.b_2.q(this.flags | 1);
                // These casts hold because only the String constructor sets kind 0, and all fields
                // are final.
                Function0 buttonAction = (Function0) this.action;
                int defaultsMask = this.mask;
                ComposeHelpers.renderEditor((String) this.text, this.modifier, this.inlineContent, this.color, this.style, this.softWrap, (G_2) this.extra, this.lines, buttonAction, composer, changedFlags, defaultsMask);
                return Unit.a;
            default:
                b0.m composer2 = (b0.m) obj;
                int changedFlags2 = b0.b_2.q(this.mask | 1);
                X0.g_2 annotatedText = (X0.g_2) this.text;
                Function1 function1 = (Function1) this.extra;
                Function1 function12 = (Function1) this.action;
                ComposeHelpers.renderSelection(annotatedText, this.color, this.style, this.modifier, this.inlineContent, this.softWrap, this.lines, this.flags, function1, function12, composer2, changedFlags2);
                return Unit.a;
        }
    }
}
