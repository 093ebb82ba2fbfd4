/*
 * Renders a dialog from a title, message, two labels and two actions. invoke either skips or emits
 * the dialog through z4.f_2.a, passing the body, both buttons and the optional title as composable
 * lambdas.
 */
package app.dialog;

import app.ui2.ActionCallback;
import callbacks.ButtonContent;
import content.TextContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SimpleDialogContent implements Function2 {
    public final String title;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final String message;
    public final boolean dismissOnClick;
    public final String confirmLabel;
    public final String dismissLabel;

    public SimpleDialogContent(String title, Function0 onDismiss, Function0 onConfirm, String message, boolean dismissOnClick, String confirmLabel, String dismissLabel) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.message = message;
        this.dismissOnClick = dismissOnClick;
        this.confirmLabel = confirmLabel;
        this.dismissLabel = dismissLabel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int skip;
        b0.m composer = (b0.m) composerArg;
        // When the low two bits of changed are 2 and composerImpl.x() returns true, only N() runs
        // and nothing is emitted. For example, changed 6 has low bits 2 and can skip, while
        // changed 7 has 3 and always emits.
        if ((((Number) changed).intValue() & 3) == 2) {
            b0.q_2 composerImpl = (b0.q_2) composer;
            skip = composerImpl.x() ? 1 : 0;
        } else {
            skip = 0;
        }
        if (skip != 0) {
            b0.q_2 composerImpl = (b0.q_2) composer;
            composerImpl.N();
        } else {
            // Builds the testTag value with the "simple_dialog" string; it is passed as the third
            // argument of the dialog call below.
            n0.q_2 testTag = androidx.compose.ui.platform.a_2.a(n0.n_2.a, "simple_dialog");
            b0.q_2 composerImpl = (b0.q_2) composer;
            composerImpl.T(-1105761405);
            // A null title gives a null slot, so no title lambda is created.
            j0.c_2 composableLambda = this.title == null ? null : j0.h_2.d(-1639783005, new TextContent(this.title, 1), composerImpl);
            composerImpl.p(false);
            composerImpl.T(-1105766663);
            Function0 foStartWhenResumed = this.onDismiss;
            boolean changedValue = composerImpl.g(foStartWhenResumed);
            Object rememberedValue = composerImpl.H();
            // The dismiss handler is rebuilt only when g(onDismiss) reports a change or H()
            // returns b0.l.a. Otherwise the stored ActionCallback is reused, so an unchanged
            // onDismiss keeps one handler across calls.
            if (changedValue || rememberedValue == b0.l.a) {
                rememberedValue = new ActionCallback(8, foStartWhenResumed);
                composerImpl.e0(rememberedValue);
            }
            Function0 dismissHandler = (Function0) rememberedValue;
            composerImpl.p(false);
            z4.f_2.a(dismissHandler, j0.h_2.d(746698413, new AppFragment(onConfirm, message, dismissOnClick), composerImpl), testTag, j0.h_2.d(-1029376661, new ButtonContent(5, foStartWhenResumed, confirmLabel), composerImpl), j0.h_2.d(-1917414198, new TextContent(this.dismissLabel, 2), composerImpl), composableLambda, null, 0L, 0L, null, composerImpl, 28080, 960);
        }
        return Unit.INSTANCE;
    }
}
