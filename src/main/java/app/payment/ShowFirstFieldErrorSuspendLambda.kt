/*
 * Sets or clears the first input field's error; a null message turns its error display off.
 */
package app.payment

import app.ui.binding.PaymentBinding
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun showFirstFieldError(error: String?, fragment: PaymentFragment) {
    val b = fragment.binding as PaymentBinding
    b.tilFirstField.isErrorEnabled = error != null
    b.tilFirstField.error = error
}
