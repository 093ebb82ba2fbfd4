/*
 * Reads a value through r4.t.f and calls a() on it. It then passes its c to onValue as a t0.b_2,
 * and calls a() on the Main-phase lookup if one exists.
 */
package app.ui.compose2

class CollectingLambda(private val onValue: (t0.b_2) -> Unit) {
    suspend operator fun invoke(source: G0.b_2) {
        val candidate = r4.t.f(source) as G0.w_2
        candidate.a()
        val offsetValue = t0.b_2(candidate.c)
        onValue(offsetValue)
        val searchPhase = G0.p_2.Main
        (D.B1_2.g(source, searchPhase) as G0.w_2?)?.a()
    }
}
