/*
 * Enables or disables the payment screen's donate button according to the given flag.
 */
package app.payment

import app.ui.binding.PaymentBinding
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun setButtonEnabled(enabled: Boolean, fragment: PaymentFragment) {
    val b = fragment.binding as PaymentBinding
    b.btnPaymentsDonate.isEnabled = enabled
}
