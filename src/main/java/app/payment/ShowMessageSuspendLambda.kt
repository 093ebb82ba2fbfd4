/*
 * Shows the generic payment error string on the payment fragment.
 */
package app.payment

import app.util2.showError
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun showMessage(fragment: PaymentFragment) {
    fragment.showError(R.string.payment_error)
}
