/*
 * Layout node that measures its one child and reports the child's own size. On a pass where the
 * scope's W() is false, or before any W-true pass has run, it feeds the child size and constraints
 * to measureLambda and stores the returned anchor pair in sizeCache.
 */
package app.ui.compose3;

import K0.Measurable;
import K0.MeasureResult;
import K0.MeasureScope;
import K0.Placeable;

import j1.Constraints;
import j1.IntSize;

import kotlin.Pair;

public final class AnchorLayoutNode extends n0.p_2 implements M0.B_2 {

    public D.P0_2 measureLambda;
    public AnchorState sizeCache;
    public D.s0_2 orientation;
    public boolean hasMeasured;

    @Override
    public final MeasureResult c(MeasureScope measureScope, Measurable measurable, long j) {
        Placeable placeableY = measurable.y(j);
        if (!measureScope.W() || !this.hasMeasured) {
            // The child's width goes in the high 32 bits and its height in the low 32, e.g. 100 by
            // 40 packs to (100 << 32) | 40.
            Pair pairInvoke = (Pair) this.measureLambda.invoke(new IntSize((placeableY.b & 4294967295L) | ((long) placeableY.a << 32)), new Constraints(j));
            this.sizeCache.j((AnchorSet) pairInvoke.a, pairInvoke.b);
        }
        this.hasMeasured = measureScope.W() || this.hasMeasured;
        return measureScope.n0(placeableY.a, placeableY.b, Ee.g_2.a, new D.i_2(measureScope, this, placeableY, 14));
    }

    @Override
    public final void G0() {
        // Clearing the flag makes the next measure pass rerun the lambda.
        this.hasMeasured = false;
    }
}
