/*
 * Forwards a single argument to one of several receiver methods, chosen by the kind number given
 * at construction. Each branch casts receiver and p1 to the types it expects, so a mismatched pair
 * fails with a cast error. Any kind outside zero to seven takes the final branch. Kind 0 returns a
 * label; every other branch returns Unit.
 */
package app.paymentsheet.ui

import T6.I0_2
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.paymentsheet.model.PaymentSelection
import i8.L_2
import i8.g0_2
import kotlin.jvm.internal.FunctionReferenceImpl
import app.phone.ui.G_2
import app.phone.ui.l0_2
import app.phone.ui.m1_2
import app.phone.ui.n1_2
import app.phone.ui.z0_2
import z9.m
import z9.t
import z9.u_2

// Bound function reference; [kind] selects which method of the bound receiver
// the single argument is forwarded to.
class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val id = p1 as String?
            val viewModel = receiver as g0_2
            var label: f8.c_2? = null
            // A null id, a null c map, or no entry for the id all lead to the fallback returned by
            // ca.h_2.r.
            if (id != null) {
                val entry = (viewModel.G.value as L_2).c?.o(id)
                if (entry != null) {
                    label = entry.c
                }
            }
            label ?: ca.h_2.r("")
        }
        1 -> {
            val value = p1 as Boolean
            val holder = receiver as G_2
            // b is set to true before the first forward and is never cleared here. The boolean is
            // then passed to c.l with a null first argument.
            if (!holder.b) {
                holder.b = true
            }
            holder.c.l(null, value)
            Unit
        }
        2 -> {
            val text = p1 as String
            val input = receiver as l0_2
            input.b = I0_2.m(input.b, text)
            // Once the buffer reaches the expected length it is submitted and cleared.
            if (input.b.length == input.a) {
                input.j(0, input.b)
                input.b = ""
            }
            Unit
        }
        // Kinds 3 and 4 behave the same way: both pass the string to l on z0_2.
        3 -> {
            (receiver as z0_2).l(p1 as String)
            Unit
        }
        4 -> {
            (receiver as z0_2).l(p1 as String)
            Unit
        }
        5 -> {
            (receiver as m1_2).g(p1 as n1_2)
            Unit
        }
        6 -> {
            (receiver as EventReporter).onPaymentMethodFormInteraction(p1 as String)
            Unit
        }
        7 -> {
            (receiver as x9.f_2).a(p1 as PaymentSelection?)
            Unit
        }
        else -> {
            val label = p1 as f8.c_2?
            val state = (receiver as u_2 as m).f
            // Retry the copy-and-swap until the state update wins.
            do {
                val current = state.value
            } while (!state.j(current, t.a(current as t, null, false, null, false, label, null, 95)))
            Unit
        }
    }
}
