/*
 * A no-argument function: kind 0 returns the fragment's arguments or throws IllegalStateException
 * if they are null; any other kind returns the fragment itself.
 */
package app.payment

import com.melvanex.quran.presentation.screens.payment.PaymentFragment

class FragmentValueLambda(
    private val fragment: PaymentFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
}
