package app.ui.compose

import D.B1_2
import G0.A_2
import b0.c0_2

/**
 * Builds a variant 1 SelectionCallback on layoutState, so taps read the layout that a variant 0
 * callback stored there.
 */
class StateCollector(
    @JvmField val layoutState: c0_2<Any?>,
    @JvmField val onPosition: Function1<Any?, Any?>
) {

    // Hands the layout-based position callback to the pointer handler of the scope
    suspend operator fun invoke(scope: A_2) {
        B1_2.d(scope, SelectionCallback(layoutState, onPosition, 1))
    }
}
