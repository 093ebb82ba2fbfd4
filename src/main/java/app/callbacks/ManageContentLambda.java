/*
 * Supplies the two nested content functions for ManageActivity's screen, picked by caseIndex. The
 * default branch makes a case-0 instance around the same activity and passes it, wrapped by
 * j0.h_2.d, to oa.u_2.b. Case 0 collects the activity's j().c state and passes a sheet state, a
 * cached o_2 callback and v_2 content built from that state to b_2.d.
 */
package app.callbacks;

import A9.o_2;
import A9.t;
import A9.v_2;

import b0.c0_2;
import b0.e0_2;

import com.stripe.android.paymentelement.embedded.manage.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Content of the manage screen: case 0 draws the bottom sheet, the default case wraps it in the theme.
public final class ManageContentLambda implements Function2 {
    /**
     * Only 0 selects the sheet branch; any other value, such as 1 or -3, runs the default branch.
     */
    public final int caseIndex;
    public final ManageActivity activity;

    public ManageContentLambda(ManageActivity manageActivity, int i) {
        this.caseIndex = i;
        this.activity = manageActivity;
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
                    ManageActivity manage = this.activity;
                    // The one collected state feeds both the cached t action and the v_2 content,
                    // so both see the same instance.
                    c0_2 state = android.support.v4.media.session.b_2.s(manage.j().c, composer, 0);
                    b0.q_2 composerImpl2 = (b0.q_2) composer;
                    // Each T(...) call here is paired with the p(false) that follows its cached
                    // lookup, so keep each pair together when editing.
                    composerImpl2.T(938748723);
                    boolean stateChanged = composerImpl2.g(state);
                    Object obj = composerImpl2.H();
                    e0_2 empty = b0.l.a;
                    // H returns what this position stored last time; a new t is built and stored
                    // with e0 only when state differs from before or the slot still holds the
                    // b0.l.a marker, otherwise the stored action is reused.
                    if (stateChanged || obj == empty) {
                        obj = new t(state, 0);
                        composerImpl2.e0(obj);
                    }
                    Function1 action = (Function1) obj;
                    composerImpl2.p(false);
                    sa.p_2 sheetState = ca.m.m0(action, composerImpl2, 1);
                    composerImpl2.T(938754672);
                    boolean activityChanged = composerImpl2.i(manage);
                    Object debug = composerImpl2.H();
                    // Keyed on the activity instance, so the o_2 callback with tag 4 is rebuilt
                    // only when a different ManageActivity is seen.
                    if (activityChanged || debug == empty) {
                        debug = new o_2(manage, 4);
                        composerImpl2.e0(debug);
                    }
                    Function0 demo = (Function0) debug;
                    composerImpl2.p(false);
                    j0.c_2 composable_lambda = j0.h_2.d(1832322730, new v_2(0, manage, state), composerImpl2);
                    android.support.v4.media.session.b_2.d(sheetState, null, 0.0F, demo, composable_lambda, composerImpl2, 24584, 6);
                }
                return Unit.INSTANCE;
            default:
                b0.m outerComposer = (b0.m) p0;
                if ((((Number) p1).intValue() & 3) == 2 && ((b0.q_2) outerComposer).x()) {
                    b0.q_2 outerComposerImpl = (b0.q_2) outerComposer;
                    outerComposerImpl.N();
                } else {
                    // Each run that is not skipped creates a new case-0 instance capturing the
                    // same activity.
                    oa.u_2.b(null, null, null, null, null, null, null, j0.h_2.d(-1304251054, new ManageContentLambda(this.activity, 0), outerComposer), outerComposer, 12582912, 127);
                }
                return Unit.INSTANCE;
        }
    }
}
