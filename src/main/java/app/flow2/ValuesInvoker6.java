/*
 * Reads the current values of six y0_2 sources and passes them, in order A to F, to a Function6,
 * returning its result. The sources are fixed at construction and read again on every invoke, so
 * each call reflects their values at that moment.
 */
package app.flow2;

import app.flow.transform.y0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class ValuesInvoker6 implements Function0 {
    public final Function6 action;
    public final y0_2 sourceA;
    public final y0_2 sourceB;
    public final y0_2 sourceC;
    public final y0_2 sourceD;
    public final y0_2 sourceE;
    public final y0_2 sourceF;

    public ValuesInvoker6(y0_2 a, y0_2 b, y0_2 c, y0_2 d, y0_2 e, y0_2 f, Function6 action) {
        this.action = action;
        this.sourceA = a;
        this.sourceB = b;
        this.sourceC = c;
        this.sourceD = d;
        this.sourceE = e;
        this.sourceF = f;
    }

    @Override
    public final Object invoke() {
        // All six are read before the action runs, A first, and the action's argument order
        // matches the read order.
        Object aV = sourceA.getValue();
        Object bV = sourceB.getValue();
        Object cV = sourceC.getValue();
        Object dV = sourceD.getValue();
        Object eV = sourceE.getValue();
        Object fV = sourceF.getValue();
        return action.invoke(aV, bV, cV, dV, eV, fV);
    }
}
