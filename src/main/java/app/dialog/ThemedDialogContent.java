/*
 * Forwards its seven stored values and the composer to ErrorHandler.render. invoke uses changed
 * only in a getClass() call, which throws on null, and passes flags with bit 0 set through
 * b0.b_2.q.
 */
package app.dialog;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import payment.ErrorHandler;

public final class ThemedDialogContent implements Function2 {
    public final String title;
    public final n0.q_2 theme;
    public final int iconRes;
    public final int colorRes;
    public final Map extras;
    public final int flags;
    public final int styleRes;

    public ThemedDialogContent(String title, n0.q_2 theme, int iconRes, int colorRes, Map extras, int flags, int styleRes) {
        this.title = title;
        this.theme = theme;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.extras = extras;
        this.flags = flags;
        this.styleRes = styleRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        b0.m composer = (b0.m) composerArg;
        ((Integer) changed).getClass();
        // flags | 1 sets the lowest bit before b0.b_2.q is applied; flags 6 gives 7, and 7 stays
        // 7.
        int updatedFlags = b0.b_2.q(this.flags | 1);
        ErrorHandler.render(this.title, this.theme, this.iconRes, this.colorRes, this.extras, composer, updatedFlags, this.styleRes);
        return Unit.INSTANCE;
    }
}
