/*
 * Receives the payment sheet's result and reacts to each case: a cancel is only logged, a failure
 * is logged and may show the fragment's error, and a completion has the view model handle the
 * payment intent in a coroutine on viewModelScope, which lives as long as the view model rather
 * than this callback.
 */
package app.payment

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import kotlinx.coroutines.launch

class PaymentSheetResultHandler(private val fragment: PaymentFragment) :
    PaymentSheetResultCallback {
    override fun onPaymentSheetResult(paymentResult: PaymentSheetResult) {
        val fragment = fragment
        when (paymentResult) {
            is PaymentSheetResult.Canceled -> {
                Log.d("Payment :", "Payment canceled")
            }

            is PaymentSheetResult.Failed -> {
                val message = paymentResult.error.message
                // No error is shown when the message is null or when it reports that the
                // SetupIntent has already succeeded, because in that case the setup is already
                // done.
                if (message != null && !message.startsWith("PaymentSheet cannot set up a SetupIntent in status \'succeeded\'")) {
                    fragment.showError()
                }
                Log.d("Payment :", "Payment faild")
            }

            is PaymentSheetResult.Completed -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.paymentIntentHandler() }
            }
        }
    }
}
