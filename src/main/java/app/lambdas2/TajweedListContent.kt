/*
 * With kind 0, acts as the per-index body of a lazy list. It takes the items list and click
 * callback captured in first and second, merges the changed flags for the scope and index, and
 * draws a TajweedDetailsCard whose tap passes that item to the callback. With any other kind, it
 * treats the four arguments as rectangle edges, stores them in the autofill object's f, and asks
 * AutofillManager to autofill the semantics id taken from second.
 */
package app.lambdas2

import android.view.autofill.AutofillManager
import app.components.TajweedCards
import kotlin.jvm.internal.Lambda

/**
 * Lazy list item for a tajweed detail ([kind] 0) or an autofill request for new bounds (any other [kind]).
 */
class TajweedListContent(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as K.m
                val index = (p2 as Number).toInt()
                val composer = p3 as b0.m
                // dirty merges the caller's flags with fresh checks. Bit 4 or 2 comes from
                // g(scope) only when changed has neither 6-bit set.
                val changed = (p4 as Number).toInt()
                // Work out which inputs changed since the last composition
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as b0.q_2).g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bit 32 or 16 comes from e(index) only when changed has neither 0x30 bit set.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as b0.q_2).e(index)) 32 else 16)
                }
                // Example: changed 128 with g and e both false gives dirty 146, which masks to
                // 146, so shouldCompose is false. Changed 0 gives dirty 18, so it is true.
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as b0.q_2
                if (composerImpl.K(dirty and 1, shouldCompose)) {
                    // index must fall within the captured list, or this get throws before any T
                    // call runs.
                    val item = (first as List<*>)[index] as TajweedDetailsUiItem
                    // The calls nest: the second T and the first p(false) surround the remembered
                    // callback, and the first T and the second p(false) surround the card.
                    composerImpl.T(811575970)
                    composerImpl.T(-943648528)
                    val onItemClick = second as Function1<Any?, Unit>
                    // A new CallbackInvoker is built and stored with e0 when either captured value
                    // reports a change or H() returns b0.l.a. Otherwise the earlier one is reused.
                    val invalid = composerImpl.g(onItemClick) or composerImpl.g(item)
                    var remembered = composerImpl.H()
                    if (invalid || remembered === b0.l.a) {
                        remembered = CallbackInvoker(onItemClick, item)
                        composerImpl.e0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.p(false)
                    TajweedCards.TajweedDetailsCard(item, null, onClick, composerImpl, 0, 2)
                    composerImpl.p(false)
                } else {
                    composerImpl.N()
                }
            }
            else -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val autofill = first as o0.c_2
                // f is a single Rect held by the autofill object, so each call overwrites the
                // previous bounds before they are sent.
                autofill.f.set(left, top, right, bottom)
                // requestAutofill receives autofill.c as the view, this semantics id as the
                // virtual id, and f as its bounds.
                val semanticsId = (second as M0.L_2).b
                (autofill.a.b as AutofillManager).requestAutofill(autofill.c, semanticsId, autofill.f)
            }
        }
        return Unit
    }
}
