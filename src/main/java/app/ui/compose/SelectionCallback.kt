/*
 * Forwards layouts, taps and items to callback, using state as shared storage. Variant 0 stores
 * each layout before forwarding it. Variant 1, built by StateCollector, turns a tap into a
 * position through the stored layout. Variant 2 forwards an item, then sets state to false.
 */
package app.ui.compose

import b0.c0_2

class SelectionCallback(
    @JvmField val state: c0_2<Any?>,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val variant: Int
) : Function1<Any?, Any?> {

    constructor(callback: Function1<Any?, Any?>, state: c0_2<Any?>) : this(state, callback, 2)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val layout = p1 as X0.M_2
                state.value = layout
                callback.invoke(layout)
                return Unit
            }
            1 -> {
                val tap = p1 as t0.b_2
                var position = tap.a
                val layout = state.value as X0.M_2?
                if (layout != null) {
                    val rects = layout.f
                    if (rects != null) {
                        // Finds the rectangle whose span contains the tap and moves the position just past its edge
                        var match: t0.c_2? = null
                        val iterator = Ee.f_2.f0(rects).iterator()
                        while (iterator.hasNext()) {
                            val rect = iterator.next() as t0.c_2
                            val coordinate = t0.b_2.d(tap.a)
                            // Both bounds are strict, so a tap exactly on an edge matches nothing
                            // and keeps its own position; the first matching rectangle wins.
                            if (coordinate > t0.b_2.d(rect.c()) && coordinate < t0.b_2.d(rect.d())) {
                                match = rect
                                break
                            }
                        }
                        if (match != null) {
                            position = t0.b_2.a(match.d(), t0.b_2.d(match.d()) + 0.1f, 0.0f, 2)
                        }
                    }
                }
                val currentLayout = state.value as X0.M_2?
                if (currentLayout != null) {
                    // Nothing is sent while no layout is stored; otherwise callback gets one less
                    // than g's result for the position.
                    callback.invoke(currentLayout.b.g(position) - 1)
                }
                return Unit
            }
            else -> {
                val item = p1 as ra.n1_2
                callback.invoke(item)
                state.value = false
                return Unit
            }
        }
    }
}
