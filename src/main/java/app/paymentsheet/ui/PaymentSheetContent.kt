/*
 * Draws the payment sheet content inside one layout node and picks what to draw from the runtime
 * type of contentState. invoke either skips, or it opens the node and writes its measure policy,
 * locals, key hash and modifier. It then emits one of four state-specific groups and closes the
 * node. onSelect, onDismiss, formState and enabled are only passed through to the helpers in c_2
 * and in T7.l.
 */
package app.paymentsheet.ui

import H.k_2
import H.y_2
import b0.m
import b0.q_2
import com.stripe.android.paymentsheet.utils.ComposeUtilsKt
import app.timing.j_2
import i8.h0_2
import i8.i0_2
import i8.j0_2
import i8.k0_2
import i8.l0_2
import app.paymentsheet.ui.c_2

class PaymentSheetContent(
    val contentState: l0_2,
    val onSelect: (Any?) -> Unit,
    val onDismiss: (Any?) -> Unit,
    val formState: j_2,
    val enabled: Boolean,
) : (m, Int) -> Unit {
    override fun invoke(p1: m, p2: Int) {
        val composer = p1
        // When the low two bits of p2 equal 2 and x() reports true, only N() is called and nothing
        // is emitted, so every step in the else branch runs only on the other path.
        if (((p2 and 3) == 2) && (composer as q_2).x()) {
            (composer as q_2).N()
        } else {
            // Emit the column node that hosts the content for the current state.
            val modifier = androidx.compose.animation.c_2.a()
            val measurePolicy = y_2.a(k_2.c, n0.c_2.m, composer, 0)
            val composerImpl = composer as q_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = n0.a_2.d(composer, modifier)
            val factory = M0.k_2.b
            composerImpl.X()
            // When O is set, the node is built from factory; otherwise h0() is called. In both
            // cases the node properties below are written afterwards.
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.h0()
            }
            b0.b_2.n(composer, measurePolicy, M0.k_2.f)
            b0.b_2.n(composer, localMap, M0.k_2.e)
            val setKeyHash = M0.k_2.g
            // The key hash is written only while O is set or when H() no longer matches keyHash,
            // which avoids rewriting an unchanged value.
            if (composerImpl.O || composerImpl.H() != keyHash) {
                z.a_2.f(keyHash, composerImpl, keyHash, setKeyHash)
            }
            b0.b_2.n(composer, materialized, M0.k_2.d)
            val state = contentState
            // Each branch opens its own group with a distinct key through T and closes it with
            // p(false). A contentState of any type other than the four checked here ends in the
            // thrown exception.
            if (state is i0_2) {
                composerImpl.T(-385894108)
                T7.l.a(null, 0, composer, 1)
                composerImpl.p(false)
            } else {
                if (state is j0_2) {
                    composerImpl.T(-385739883)
                    c_2.d(state, onSelect, onDismiss, null, composer, 0)
                    ComposeUtilsKt.PaymentSheetContentPadding_kHDZbjc(0.0f, composer, 0, 1)
                    composerImpl.p(false)
                } else {
                    if (state is h0_2) {
                        composerImpl.T(-385327056)
                        c_2.a(state, onSelect, formState, enabled, composer, 0)
                        ComposeUtilsKt.PaymentSheetContentPadding_kHDZbjc(0.0f, composer, 0, 1)
                        composerImpl.p(false)
                    } else {
                        if (state !is k0_2) {
                            throw com.google.android.gms.internal.firebase_auth_api.a_2.r(-982280722, composerImpl, false)
                        }
                        composerImpl.T(-384881493)
                        c_2.e(state, null, composer, 0)
                        ComposeUtilsKt.PaymentSheetContentPadding_kHDZbjc(0.0f, composer, 0, 1)
                        composerImpl.p(false)
                    }
                }
            }
            // p(true) closes the node that X() opened, so it has to follow every branch, including
            // the ones that add padding.
            composerImpl.p(true)
        }
    }
}
