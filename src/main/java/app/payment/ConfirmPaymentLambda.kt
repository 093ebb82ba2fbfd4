/*
 * Wraps a payment confirmation as a suspend function that takes a coroutine scope: invoking it
 * passes the stored ConfirmPaymentIntentParams to the fragment's paymentLauncher for confirmation.
 */
package app.payment

import com.stripe.android.model.ConfirmPaymentIntentParams
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import kotlinx.coroutines.CoroutineScope

class ConfirmPaymentLambda(
    private val fragment: PaymentFragment,
    private val param: ConfirmPaymentIntentParams
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val fragment = fragment
        fragment.paymentLauncher.confirm(param)
    }
}
