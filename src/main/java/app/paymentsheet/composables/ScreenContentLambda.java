/*
 * Holds the arguments for one of two screen bodies and runs that body when invoke() is called with
 * a composer. Mode 0 shows a sheet through android.support.v4.media.session.b_2.d with content
 * built from i_2, then shows a second sheet when the state in extraArg holds content. Mode 1 reads
 * a palette from the composer and passes one of its values, together with content built from S_2,
 * to E0.c_2.k. The four loosely typed slots change meaning with mode, so each constructor fixes
 * mode and fills the slots to match.
 */
package app.paymentsheet.composables;

import E8.z0_2;

import P8.S_2;
import P8.i_2;
import P8.j_2;
import P8.q_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    // Selects which of the two composable bodies invoke() runs.
    public final int mode;
    public final n0.q_2 modifier;
    /**
     * Holds a sheet state in mode 0 and a Function3 content lambda in mode 1.
     */
    public final Object primaryArg;
    /**
     * Holds the second sheet's state in mode 0 and an Xe.G_2 in mode 1.
     */
    public final Object secondaryArg;
    public final Function1 onChange;
    public final F3.W_2 sheetConfig;
    public final Function1 onSelect;
    public final q_2 model;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function2 onEvent;
    public final Function1 onUpdate;
    /**
     * Holds a Function0 in mode 0 and a Function1 in mode 1; it is cast when used.
     */
    public final Function extraCallback;
    /**
     * In mode 0, a b0.c0_2 whose value is the optional second-sheet content; in mode 1, a second
     * Function1.
     */
    public final Object extraArg;
    public final Function0 onClose;
    public final z0_2 handler;

    /**
     * Builds mode 1, keeping content and scope in the two generic slots and both Function1
     * callbacks in the extra slots.
     */
    public ScreenContentLambda(n0.q_2 modifier, Function3 content, Xe.G_2 scope, Function1 onChange,
            F3.W_2 sheetConfig, Function1 onSelect, q_2 model, Function0 onDismiss, Function0 onConfirm,
            Function0 onCancel, Function2 onEvent, Function1 onUpdate, Function1 callback, Function1 secondCallback,
            Function0 onClose, z0_2 handler) {
        mode = 1;
        this.modifier = modifier;
        primaryArg = content;
        secondaryArg = scope;
        this.onChange = onChange;
        this.sheetConfig = sheetConfig;
        this.onSelect = onSelect;
        this.model = model;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onEvent = onEvent;
        this.onUpdate = onUpdate;
        extraCallback = callback;
        extraArg = secondCallback;
        this.onClose = onClose;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0:
                {
                    b0.m composer = (b0.m) o;
                    b0.q_2 composerImpl;
                    // When the low two bits of the caller's int equal 2 (for example 6 & 3 = 2)
                    // and x() returns true, only N() runs and the rest of the body is skipped; any
                    // other value, such as 3 or 5, goes to the else block.
                    if ((((Number) o1).intValue() & 3) == 2 && (composerImpl = (b0.q_2) composer).x()) {
                        composerImpl.N();
                    } else {
                        float dimension = 24;
                        F3.W_2 sheetConfig = this.sheetConfig;
                        z0_2 handler = this.handler;
                        b0.c0_2 secondaryContentState = (b0.c0_2) extraArg;
                        n0.q_2 modifier = this.modifier;
                        q_2 model = this.model;
                        sa.p_2 secondarySheet = (sa.p_2) secondaryArg;
                        Function1 onChange = this.onChange;
                        Function2 onEvent = this.onEvent;
                        Function1 onSelect = this.onSelect;
                        Function0 onConfirm = this.onConfirm;
                        Function0 onCancel = this.onCancel;
                        Function1 onUpdate = this.onUpdate;
                        Function0 onClose = this.onClose;
                        Function0 callback = (Function0) extraCallback;
                        // The field values are copied into locals, captured in an i_2, and wrapped
                        // by j0.h_2.d under a fixed key with the current composer.
                        j0.c_2 sheetContent = j0.h_2.d(-585057695,
                                new i_2(modifier, sheetConfig, model, secondarySheet, onChange, onEvent, onSelect,
                                        onConfirm, onCancel, onUpdate, onClose, callback, handler,
                                        secondaryContentState),
                                composer);
                        // The same dimension of 24 is passed to both sheet calls.
                        android.support.v4.media.session.b_2.d((sa.p_2) primaryArg, null, dimension, this.onDismiss,
                                sheetContent, composer, 24968, 2);
                        // Read after the first sheet is built; a null value means no second sheet
                        // is shown on this pass.
                        Function3 secondaryContent = (Function3) secondaryContentState.getValue();
                        if (secondaryContent != null) {
                            b0.q_2 groupComposer = (b0.q_2) composer;
                            // T() and p(false) bracket the H() and e0() pair under a fixed key,
                            // and the same bracketing surrounds the palette read in mode 1.
                            groupComposer.T(-645216949);
                            Object remembered = groupComposer.H();
                            // A new Aa.e_2 over the content state is created and stored with e0()
                            // only when H() returns the b0.l.a marker; any other returned object
                            // is used directly as the dismiss callback.
                            if (remembered == b0.l.a) {
                                remembered = new Aa.e_2(secondaryContentState, 4);
                                groupComposer.e0(remembered);
                            }
                            Function0 onSecondaryDismiss = (Function0) remembered;
                            groupComposer.p(false);
                            // The content taken from the state is wrapped in j_2 before it is
                            // handed to the second sheet.
                            j0.c_2 secondaryLambda = j0.h_2.d(1590282394, new j_2(secondaryContent, 1), groupComposer);
                            android.support.v4.media.session.b_2.d((sa.p_2) secondaryArg, null, dimension,
                                    onSecondaryDismiss, secondaryLambda, groupComposer, 28040, 2);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    b0.m composer = (b0.m) o;
                    b0.q_2 composerImpl;
                    if ((((Number) o1).intValue() & 3) == 2 && (composerImpl = (b0.q_2) composer).x()) {
                        composerImpl.N();
                    } else {
                        b0.q_2 groupComposer = (b0.q_2) composer;
                        groupComposer.T(-443512897);
                        O8.d_2 palette = (O8.d_2) groupComposer.k(O8.i_2.c);
                        groupComposer.p(false);
                        // Only field b of the palette is read, and it is passed as the long third
                        // argument.
                        long color = palette.b;
                        Xe.G_2 scope = (Xe.G_2) secondaryArg;
                        F3.W_2 sheetConfig = this.sheetConfig;
                        Function0 onClose = this.onClose;
                        z0_2 handler = this.handler;
                        Function3 content = (Function3) primaryArg;
                        Function1 onChange = this.onChange;
                        Function1 onSelect = this.onSelect;
                        q_2 model = this.model;
                        Function0 onDismiss = this.onDismiss;
                        Function0 onConfirm = this.onConfirm;
                        Function0 onCancel = this.onCancel;
                        Function2 onEvent = this.onEvent;
                        Function1 onUpdate = this.onUpdate;
                        Function1 callback = (Function1) extraCallback;
                        Function1 secondCallback = (Function1) extraArg;
                        j0.c_2 screenContent = j0.h_2.d(1908841358,
                                new S_2(content, scope, onChange, sheetConfig, onSelect, model, onDismiss, onConfirm,
                                        onCancel, onEvent, onUpdate, callback, secondCallback, onClose, handler),
                                composer);
                        // Mode 1 returns Unit after this single call; the remaining arguments are
                        // fixed values.
                        E0.c_2.k(this.modifier, null, color, 0L, null, 0.0F, screenContent, composer, 1572864, 58);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds mode 0, placing the main sheet state in primaryArg, the second sheet in secondaryArg,
     * the Function0 callback in extraCallback and the content state in extraArg.
     */
    public ScreenContentLambda(sa.p_2 sheetState, Function0 onDismiss, n0.q_2 modifier, F3.W_2 sheetConfig,
            q_2 model, sa.p_2 secondarySheet, Function1 onChange, Function2 onEvent, Function1 onSelect,
            Function0 onConfirm, Function0 onCancel, Function1 onUpdate, Function0 onClose, Function0 callback,
            z0_2 handler, b0.c0_2 secondaryContentState) {
        mode = 0;
        primaryArg = sheetState;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.sheetConfig = sheetConfig;
        this.model = model;
        secondaryArg = secondarySheet;
        this.onChange = onChange;
        this.onEvent = onEvent;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onUpdate = onUpdate;
        this.onClose = onClose;
        extraCallback = callback;
        this.handler = handler;
        extraArg = secondaryContentState;
    }
}
