/*
 * Draws one of seven pieces of content, selected by caseIndex, from three captured values cast
 * differently in each branch. Every branch first applies the same skip test on p1 and the
 * composer's x(), calling N() instead of drawing when it passes. Branches 0 and 2 cache their
 * callbacks, and branch 0 also its flow, with the H/e0 lookup keyed on captured values. The other
 * branches build their arguments directly from the captured values and their fields.
 */
package app.callbacks;

import A9.J_2;
import A9.K_2;
import A9.o_2;

import app.flow.transform.y0_2;

import b0.e0_2;

import com.stripe.android.paymentelement.embedded.manage.ManageActivity;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;
import com.stripe.android.paymentsheet.ui.PaymentMethodFormKt;
import com.stripe.android.paymentsheet.ui.PaymentSheetTopBarKt;
import com.stripe.android.paymentsheet.ui.PaymentSheetTopBarState;
import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.phone.ui.m1_2;
import app.phone.ui.n0_2;
import app.phone.ui.o0_2;

// Composable content lambdas; caseIndex selects which content is emitted.
public final class ScreenLambda implements Function2 {
    /**
     * 0 to 5 pick their branches; any other value draws the X.w_2.a content.
     */
    public final int caseIndex;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * caseIndex is the last constructor argument, and the three objects become arg0, arg1 and arg2
     * in order; each branch casts them to different types, so a mismatch throws ClassCastException
     * at invoke.
     */
    public ScreenLambda(Object obj, Object obj2, Object obj3, int i) {
        this.caseIndex = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseIndex) {
            case 0:
                b0.m composer = (b0.m) p0;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer).x()) {
                    b0.q_2 composerImpl = (b0.q_2) composer;
                    composerImpl.N();
                } else {
                    b0.q_2 composerImpl2 = (b0.q_2) composer;
                    composerImpl2.T(-2084016887);
                    J_2 topBarSource = (J_2) this.arg0;
                    // The flow from arg0.m() is cached keyed on arg0, so m() runs again only for a
                    // different J_2 or while the slot still holds the b0.l.a marker.
                    boolean g = composerImpl2.g(topBarSource);
                    Object manage = composerImpl2.H();
                    e0_2 empty = b0.l.a;
                    if (g || manage == empty) {
                        manage = topBarSource.m();
                        composerImpl2.e0(manage);
                    }
                    y0_2 topBarStateFlow = (y0_2) manage;
                    composerImpl2.p(false);
                    // Collecting the cached flow gives the current PaymentSheetTopBarState, and
                    // the top bar is drawn from that snapshot on each run.
                    PaymentSheetTopBarState value = (PaymentSheetTopBarState) android.support.v4.media.session.b_2.s(topBarStateFlow, composerImpl2, 0).getValue();
                    // Whether going back is possible is read from arg1's b field on every run and
                    // is not cached.
                    boolean canGoBack = ((K_2) this.arg1).b.getCanGoBack();
                    composerImpl2.T(-2084007014);
                    ManageActivity activity = (ManageActivity) this.arg2;
                    boolean changedActivity = composerImpl2.i(activity);
                    Object onBack = composerImpl2.H();
                    // The o_2 callback with tag 3 is rebuilt only for a different ManageActivity;
                    // otherwise the stored instance is reused.
                    if (changedActivity || onBack == empty) {
                        onBack = new o_2(activity, 3);
                        composerImpl2.e0(onBack);
                    }
                    Function0 function = (Function0) onBack;
                    composerImpl2.p(false);
                    PaymentSheetTopBarKt.PaymentSheetTopBar_FJfuzF0(value, canGoBack, true, function, 0.0F, composerImpl2, 384, 16);
                }
                return Unit.INSTANCE;
            case 1:
                b0.m composer2 = (b0.m) p0;
                // The same skip test as branch 0 applies: a p1 of 2 or 6 gives 2 after masking
                // with 3 and skips if x() agrees, while 0 or 3 always draws.
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer2).x()) {
                    b0.q_2 composerImpl3 = (b0.q_2) composer2;
                    composerImpl3.N();
                } else {
                    n0.q_2 modifier = androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.c_2.n(n0.n_2.a, 178));
                    X.i_2 elevation = X.E.f(20, 62);
                    nc.a_2 deviceListScreen = (nc.a_2) this.arg0;
                    // arg0's b field is resolved through X.E.e for the third argument, while arg1
                    // and arg2 are only handed on to the Aa.i_2 content.
                    X.E.b(modifier, O.g_2.a(8), X.E.e(deviceListScreen.b, composer2), elevation, null, j0.h_2.d(1457593351, new Aa.i_2(1, (Function1) this.arg1, (Function0) this.arg2), composer2), composer2, 196614, 16);
                }
                return Unit.INSTANCE;
            case 2:
                b0.m composer3 = (b0.m) p0;
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer3).x()) {
                    b0.q_2 composerImpl4 = (b0.q_2) composer3;
                    composerImpl4.N();
                } else {
                    b0.q_2 composerImpl5 = (b0.q_2) composer3;
                    composerImpl5.T(1623079083);
                    Xe.G_2 demo = (Xe.G_2) this.arg1;
                    boolean changedScope = composerImpl5.i(demo);
                    sa.p_2 sheetState = (sa.p_2) this.arg0;
                    // Bitwise | rather than || makes all three i() checks run on every pass, and
                    // the Ba.l callback is rebuilt if any of demo, sheetState or debug changed.
                    boolean changedSheet = changedScope | composerImpl5.i(sheetState);
                    ShopPayActivity debug = (ShopPayActivity) this.arg2;
                    boolean changedAny = changedSheet | composerImpl5.i(debug);
                    Object dex = composerImpl5.H();
                    if (changedAny || dex == b0.l.a) {
                        dex = new Ba.l(demo, sheetState, debug, 3);
                        composerImpl5.e0(dex);
                    }
                    Function0 sign_up = (Function0) dex;
                    composerImpl5.p(false);
                    j0.c_2 composable_lambda = j0.h_2.d(1782822280, new Q9.f_2(debug, 0), composerImpl5);
                    // The same arg0 sheet state that keys the cached callback is passed here, so
                    // both refer to one instance.
                    android.support.v4.media.session.b_2.d((sa.p_2) this.arg0, null, 0.0F, sign_up, composable_lambda, composerImpl5, 24584, 6);
                }
                return Unit.INSTANCE;
            case 3:
                b0.m composer5 = (b0.m) p0;
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer5).x()) {
                    b0.q_2 composerImpl6 = (b0.q_2) composer5;
                    composerImpl6.N();
                } else {
                    U8.d_2 formState = (U8.d_2) this.arg1;
                    // formState supplies both the FormArguments in field a and the value in field
                    // h; arg0 must be a String and arg2 the Function1 callback.
                    FormArguments formArguments = formState.a;
                    Function1 onFormFieldValuesChanged = (Function1) this.arg2;
                    PaymentMethodFormKt.PaymentMethodForm((String) this.arg0, formArguments, true, onFormFieldValuesChanged, formState.h, null, composer5, 384, 32);
                }
                return Unit.INSTANCE;
            case 4:
                b0.m composer6 = (b0.m) p0;
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer6).x()) {
                    b0.q_2 composerImpl7 = (b0.q_2) composer6;
                    composerImpl7.N();
                } else {
                    V8.g_2 navState = (V8.g_2) this.arg0;
                    // navState.f is inverted before being passed first, and d and e come from the
                    // same state object.
                    V8.f_2.a(!navState.f, navState.d, (m1_2) this.arg1, navState.e, (s0.t) this.arg2, composer6, 24576);
                }
                return Unit.INSTANCE;
            case 5:
                b0.m composer7 = (b0.m) p0;
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer7).x()) {
                    b0.q_2 composerImpl8 = (b0.q_2) composer7;
                    composerImpl8.N();
                } else {
                    // z is the inverse of arg0's a flag.
                    boolean z = !((X8.z_2) this.arg0).a;
                    // f = 8 is passed for two separate arguments of cb.f_2.c.
                    float f = 8;
                    O.f_2 it = z6.b_2.y(composer7).b;
                    long borderColor = z6.b_2.u(composer7).g;
                    long placeholderColor = z6.b_2.u(composer7).m;
                    long backgroundColor = z6.b_2.u(composer7).b;
                    long textColor = z6.b_2.u(composer7).c;
                    long selectedTextColor = z6.b_2.u(composer7).c;
                    // The o0_2 constructor gets borderColor, placeholderColor, textColor,
                    // backgroundColor, selectedTextColor in that order, unlike the order the
                    // locals are read; textColor and selectedTextColor both come from field c.
                    cb.f_2.c(z, (n0_2) this.arg1, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.n(n0.n_2.a, 328), "verification_otp_tag"), it, null, f, f, " ", new o0_2(borderColor, placeholderColor, textColor, backgroundColor, selectedTextColor), 1.5F, (s0.t) this.arg2, composer7, 819659200, 6, 16);
                }
                return Unit.INSTANCE;
            default:
                b0.m composer8 = (b0.m) p0;
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) composer8).x()) {
                    b0.q_2 composerImpl9 = (b0.q_2) composer8;
                    composerImpl9.N();
                } else {
                    // All three captured values are forwarded unchanged with flags 0.
                    X.w_2.a(null, (X.I_2) this.arg0, (X.N_2) this.arg1, (j0.c_2) this.arg2, composer8, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
