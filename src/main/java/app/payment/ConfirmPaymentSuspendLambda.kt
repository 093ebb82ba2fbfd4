/*
 * Builds confirm-payment parameters from a setup result and starts confirmation on the fragment's
 * lifecycle scope.
 */
package app.payment

import androidx.lifecycle.lifecycleScope
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import kotlinx.coroutines.launch

suspend fun confirmPaymentData(paymentData: SetupPaymentInfo, fragment: PaymentFragment) {
    // Returns without doing anything if either the payment method id or the client secret is
    // missing.
    val paymentMethod = paymentData.paymentMethod ?: return
    val secret = paymentData.clientSecret ?: return

    val params = ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethod, secret)
    val lifecycle = fragment.lifecycleScope

    // The function returns before confirmation finishes; the coroutine is cancelled if the
    // fragment's lifecycle is destroyed.
    lifecycle.launch {
        fragment.confirmPayment(params)
    }
}
