/*
 * Composable lambda body that draws one of two layouts, chosen by mode, from five untyped slots
 * that are cast when invoke runs. Mode 0 reads state as a colour holder and the other four slots
 * as click callbacks, then wraps a ButtonRowContent in a card of fixed height, elevation and
 * corner size. Any other mode reads state and focus as mutable boolean holders, screen as
 * NavState, input as the text field state and extra as a validation callback. It lays out an input
 * field, an optional second field and a footer. Both branches return Unit, and either can return
 * early without drawing, depending on the change mask.
 */
package app.ui2;

import X.E;

import app.paymentsheet.composables.FooterStyle;
import app.paymentsheet.composables.FooterViews;

import app.phone.ui.ErrorHandlerState;
import app.phone.ui.ValidationCallback;
import app.phone.ui.FieldViews;

import app.theme.AudioColors;

import payment.DateUtils;

import signup.NavState;

import app.callbacks.StateSetterFunction;
import app.callbacks.ModeContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContentUpdater implements Function2 {
    /**
     * 0 selects the card and every other value selects the input form. Each slot must hold the
     * type its branch casts to, or invoke throws ClassCastException.
     */
    public final int mode;
    public final Object state;
    public final Object screen;
    public final Object input;
    public final Object focus;
    public final Object extra;

    public FormContentUpdater(final Object state, final Object screen, final Object input, final Object focus, final Object extra, final int mode) {
        this.mode = mode;
        this.state = state;
        this.screen = screen;
        this.input = input;
        this.focus = focus;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        if (this.mode == 0) {
            final b0.m composer = (b0.m)composerArg;
            b0.q_2 composerImpl;
            // nothing changed and the composer may skip this group
            if ((((Number)changedArg).intValue() & 0x3) == 0x2 && (composerImpl = (b0.q_2)composer).x()) {
                composerImpl.N();
                return Unit.INSTANCE;
            }
            final n0.q_2 cardModifier = androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.c_2.n(n0.n_2.a, 178.0f));
            final X.i_2 elevation = E.f(20, 62);
            final X.h_2 colors = E.e(((AudioColors)this.state).cardColor, composer);
            final O.f_2 shape = O.g_2.a(8);
            final Function0 function0 = (Function0)this.focus;
            final Function0 function1 = (Function0)this.extra;
            final Function0 function2 = (Function0)this.screen;
            final Function0 function3 = (Function0)this.input;
            // The callbacks reach ButtonRowContent in the order screen, input, focus, extra, which
            // is not the field order. Swapping them here changes which button fires which
            // callback.
            E.b(cardModifier, shape, colors, elevation, null, j0.h_2.d(27547189, new ButtonRowContent(function2, function3, function0, function1, 0), composer), composer, 196614, 16);
            return Unit.INSTANCE;
        }
        else {
            final b0.m composer2 = (b0.m)composerArg;
            b0.q_2 composerImpl2;
            if ((((Number)changedArg).intValue() & 0x3) == 0x2 && (composerImpl2 = (b0.q_2)composer2).x()) {
                composerImpl2.N();
                return Unit.INSTANCE;
            }
            final n0.n_2 companion = n0.n_2.a;
            final n0.q_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(companion, 0.0f, 4, 1);
            final b0.q_2 composerImpl3 = (b0.q_2)composer2;
            // This branch has three T calls, each matched by a later p(false) call. Keep them
            // paired when moving or removing code.
            composerImpl3.T(1675599661);
            final b0.c0_2 mutableState = (b0.c0_2)this.state;
            final boolean g = composerImpl3.g(mutableState);
            Object object = composerImpl3.H();
            final b0.e0_2 empty = b0.l.a;
            // A new StateSetterFunction with code 4 is built and stored through e0 only when g
            // returns true for mutableState or H returns the b0.l.a sentinel. Otherwise the object
            // H returned is reused as the focus listener.
            if (g || object == empty) {
                object = new StateSetterFunction(mutableState, 4);
                composerImpl3.e0(object);
            }
            final Function1 onFocusChanged = (Function1)object;
            composerImpl3.p(false);
            final n0.q_2 c = androidx.compose.ui.focus.a_2.c(paddedModifier, onFocusChanged);
            final NavState navState = (NavState)this.screen;
            // The first field is enabled only while navState.busy is false.
            final boolean b2 = !navState.busy;
            final boolean booleanValue = (boolean)mutableState.getValue();
            final ErrorHandlerState errorHandlerState = (ErrorHandlerState)this.input;
            final boolean isEmpty = errorHandlerState.text.length() == 0;
            final boolean c2 = navState.showExtraField;
            // showExtraField does two things: it picks the IME action value for the first field (6
            // when the second field follows, 7 otherwise) and decides below whether the second
            // field is drawn.
            final int imeAction = c2 ? 6 : 7;
            DateUtils.InputField(b2, errorHandlerState, c, null, booleanValue, null, isEmpty, false, null, imeAction, composerImpl3, 64);
            composerImpl3.T(1675616459);
            if (c2) {
                composerImpl3.T(1675620972);
                final b0.c0_2 mutableState2 = (b0.c0_2)this.focus;
                final boolean g2 = composerImpl3.g(mutableState2);
                Object object2 = composerImpl3.H();
                if (g2 || object2 == empty) {
                    // Same caching as for the first field, but with code 5 and the focus holder,
                    // so the two fields get separate listeners bound to separate holders.
                    object2 = new StateSetterFunction(mutableState2, 5);
                    composerImpl3.e0(object2);
                }
                final Function1 onFocusChanged2 = (Function1)object2;
                composerImpl3.p(false);
                final n0.q_2 fieldModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.ui.focus.a_2.c(companion, onFocusChanged2), 0.0f, 8, 1);
                final boolean booleanValue2 = (boolean)mutableState2.getValue();
                final ValidationCallback validationCallback = (ValidationCallback)this.extra;
                // The field's content is a ModeContent with code 2, built from the same navState
                // and validation callback that ControllerField receives.
                FieldViews.ControllerField(fieldModifier, validationCallback, booleanValue2, null, j0.h_2.d(-728414982, new ModeContent(2, navState, validationCallback), composerImpl3), composerImpl3, 24576, 8);
            }
            composerImpl3.p(false);
            // The footer is drawn whether or not the second field is shown, at full width and with
            // fixed padding.
            FooterViews.Footer(FooterStyle.Full, androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 8, 0.0f, 16, 5), 3, composerImpl3, 54);
            return Unit.INSTANCE;
        }
    }
}
