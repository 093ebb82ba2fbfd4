/*
 * Maps the outcome of a payment launcher confirmation to a reaction on the fragment. A
 * cancellation shows a message through HashUtils, a completion has the view model confirm the
 * payment in a coroutine on its own scope, and a failure shows the fragment's error state.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import app.util2.HashUtils
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import kotlinx.coroutines.launch

class PaymentResultHandler(private val fragment: PaymentFragment) {
    fun onPaymentResultHandler(e: PaymentResult) {
        val fragment = fragment
        when (e) {
            is PaymentResult.Canceled -> {
                HashUtils.showMessage(fragment, 2132082842)
            }

            is PaymentResult.Completed -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.confirmCompletedPayment(fragment) }
            }


            is PaymentResult.Failed -> {
                fragment.showError()
                e.throwable.message
            }
        }
    }
}
