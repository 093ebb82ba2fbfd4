/*
 * Sets or clears the second input field's error; null turns the error display off, and a message
 * turns it on with that text.
 */
package app.payment

import app.ui.binding.PaymentBinding
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun showSecondFieldError(error: String?, fragment: PaymentFragment) {
    val b = fragment.binding as PaymentBinding
    b.tilSecondField.isErrorEnabled = error != null
    b.tilSecondField.error = error
}
