/*
 * Composable lambda with two layouts chosen by mode; each casts the shared slots to its own types.
 * A nonzero mode builds a header from a ModeContent over the form interactor and a body from a
 * JuristicMethodContinuation over the interactor, form state and two callbacks. It passes both to
 * SheetLayout.Content with target as the toggle. Mode 0 instead casts target and source to a
 * bookmark model and a language, and the function slots to one-argument callbacks, then passes
 * them to android.support.v4.media.session.b_2.a. Either branch can return early without drawing,
 * depending on the change mask.
 */
package app.ui2;

import toggle.BoolToggleTwoContinuation;

import juristic.JuristicMethodContinuation;

import com.stripe.android.paymentsheet.verticalmode.DefaultVerticalModeFormInteractor;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bookmarks.BookmarkUIModel;

import app.quran.model.Language;

import app.callbacks.ModeContent;

import form.FormState;

import sheet.SheetLayout;

public final class SheetContentUpdater implements Function2 {
    /**
     * 0 selects the bookmark call, and every other value selects the sheet layout.
     */
    public final int mode;
    public final Object target;
    public final Object source;
    /**
     * Typed as the general kotlin Function so it can hold a Function0 in the sheet branch and a
     * Function1 in the bookmark branch; listener and handler work the same way.
     */
    public final Function callback;
    public final Object state;
    public final Function listener;
    public final Function handler;

    public SheetContentUpdater(final Object target, final Object source, final Function callback, final Object state, final Function listener, final Function handler, final int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.state = state;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        if (this.mode != 0) {
            final b0.m composer = (b0.m)composerArg;
            b0.q_2 composerImpl;
            // nothing changed and the composer may skip this group
            if ((((Number)changedArg).intValue() & 0x3) == 0x2 && (composerImpl = (b0.q_2)composer).x()) {
                composerImpl.N();
                return Unit.INSTANCE;
            }
            final Function0 onAction = (Function0)this.callback;
            final DefaultVerticalModeFormInteractor interactor = (DefaultVerticalModeFormInteractor)this.source;
            // The ModeContent built here uses code 10 and takes the same interactor and callback
            // that the body does not receive.
            final j0.c_2 header = j0.h_2.d(-430365911, new ModeContent(10, interactor, onAction), composer);
            final FormState formState = (FormState)this.state;
            final Function0 onSecondAction = (Function0)this.listener;
            final Function0 onClose = (Function0)this.handler;
            SheetLayout.Content(header, j0.h_2.d(1449160712, new JuristicMethodContinuation(interactor, formState, onSecondAction, onClose, 3), composer), null, (BoolToggleTwoContinuation)this.target, composer, 54, 4);
            return Unit.INSTANCE;
        }
        final b0.m composer2 = (b0.m)composerArg;
        b0.q_2 composerImpl2;
        if ((((Number)changedArg).intValue() & 0x3) == 0x2 && (composerImpl2 = (b0.q_2)composer2).x()) {
            composerImpl2.N();
            return Unit.INSTANCE;
        }
        final Function1 onStateChange = (Function1)this.state;
        android.support.v4.media.session.b_2.a((BookmarkUIModel)this.target, null, (Language)this.source, (Function1)this.callback, onStateChange, (Function1)this.listener, (Function1)this.handler, composer2, 0);
        return Unit.INSTANCE;
    }
}
