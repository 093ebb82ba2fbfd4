/*
 * Captures every argument of one ComposeHelpers.renderCall call so that the same call can be
 * replayed later with a given composer.
 */
package app.ui.compose;

import X0.G_2;
import X0.Q_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n0.q_2;

public final class ComposeCallLambda implements Function2 {
    public final String text;
    public final q_2 modifier;
    public final Map inlineContent;
    public final long color;
    public final Q_2 style;
    public final G_2 extra;
    public final int lines;
    public final Function1 action;
    public final int flags;

    public ComposeCallLambda(String text, q_2 modifier, Map inlineContent, long color, Q_2 style, G_2 extra, int lines, Function1 action, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.inlineContent = inlineContent;
        this.color = color;
        this.style = style;
        this.extra = extra;
        this.lines = lines;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b0.m composer = (b0.m) obj;
        // The second argument is ignored. Each replay passes the stored flags with bit 0 set
        // through b0.b_2.q, so flags 4 becomes 5 and flags 5 stays 5.
        int changedFlags = b0.b_2.q(this.flags | 1);
        int lines = this.lines;
        Function1 action = this.action;
        // lines and action are read into locals but reach renderCall unchanged, in the same order
        // as the constructor took them.
        ComposeHelpers.renderCall(this.text, this.modifier, this.inlineContent, this.color, this.style, this.extra, lines, action, composer, changedFlags);
        return Unit.a;
    }
}
