/*
 * Runs one of four actions chosen by variant, with primary and secondary as untyped inputs that
 * each branch casts for itself. Branch 0 invokes primary and opens a link taken from the received
 * ranges. Branch 1 hands a task to Xe.K_2.s, branch 2 returns GooglePayButtonKt.g's result for a
 * PayButton, and the last branch sets text on its receiver. enabled gates branches 0 and 1.
 */
package app.ui.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import b0.c0_2
import com.google.android.gms.wallet.button.PayButton
import com.stripe.android.paymentsheet.ui.GooglePayButtonKt
import s0.w_2
import s0.x_2

class ActionCallback(
    @JvmField val variant: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val enabled: Boolean
) : Function1<Any?, Any?> {

    /**
     * Fixes variant 3, storing the text state in primary and the Context in secondary.
     */
    constructor(context: Context, enabled: Boolean, text: c0_2<*>) : this(3, text, context, enabled)

    constructor(enabled: Boolean, option: Int?, onClick: Function0<*>) : this(2, onClick, option, enabled)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val ranges = p1 as List<*>
                if (enabled) {
                    (primary as Function0<*>).invoke()
                    val link = Ee.f_2.j0(ranges) as X0.e_2<*>?
                    if (link != null) {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(link.a as String)
                        (secondary as Context).startActivity(intent)
                    }
                }
                return Unit
            }
            1 -> {
                val state = p1 as w_2
                if ((state as x_2).a() && enabled) {
                    val task = R8.K_2(secondary as M.b_2, null)
                    Xe.K_2.s(primary as Xe.G_2, null, null, task, 3)
                }
                return Unit
            }
            2 -> {
                val button = p1 as PayButton
                return GooglePayButtonKt.g(enabled, secondary as Int?, primary as Function0<*>, button)
            }
            else -> {
                val receiver = p1 as U0.w_2
                U0.t.e(receiver, ((primary as c0_2<*>).value as f8.c_2).a0(secondary as Context))
                // When disabled, the receiver's U0.r_2.D property is also set to an empty X0.g_2.
                if (!enabled) {
                    val emptyText = X0.g_2(6, "", null)
                    val property = U0.r_2.D
                    property.a(receiver, emptyText)
                }
                return Unit
            }
        }
    }
}
