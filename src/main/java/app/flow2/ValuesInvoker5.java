/*
 * Reads the current values of five y0_2 sources in order A to E and passes them to a Function5,
 * returning its result. Nothing is cached, so each invoke reads the sources again.
 */
package app.flow2;

import app.flow.transform.y0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class ValuesInvoker5 implements Function0 {
    public final Function5 action;
    public final y0_2 sourceA;
    public final y0_2 sourceB;
    public final y0_2 sourceC;
    public final y0_2 sourceD;
    /**
     * Typed as Object but only ever set from a y0_2 constructor argument, so the cast on invoke
     * always holds.
     */
    public final Object sourceE;

    public ValuesInvoker5(y0_2 a, y0_2 b, y0_2 c, y0_2 d, y0_2 e, Function5 action) {
        this.action = action;
        this.sourceA = a;
        this.sourceB = b;
        this.sourceC = c;
        this.sourceD = d;
        this.sourceE = e;
    }

    @Override
    public final Object invoke() {
        Object aV = sourceA.getValue();
        Object bV = sourceB.getValue();
        Object cV = sourceC.getValue();
        Object dV = sourceD.getValue();
        Object eV = ((y0_2) sourceE).getValue();
        return action.invoke(aV, bV, cV, dV, eV);
    }
}
