/*
 * Switches the payment screen between two layouts: true shows the monthly-payment block and cancel
 * button and hides the description, input and donate button, while false does the reverse. Both
 * branches set the same five views, so the result does not depend on the previous state.
 */
package app.payment

import app.ui.binding.PaymentBinding
import app.util2.hide
import app.util2.show
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun toggleActionButtons(visible: Boolean, fragment: PaymentFragment) {
    val b = fragment.binding as PaymentBinding
    if (visible) {
        b.tvDescription.hide()
        b.llInputPayment.hide()
        b.clMonthlyPayment.show()
        b.btnPaymentsDonate.hide()
        b.btnCancelPayments.show()
    } else {
        b.tvDescription.show()
        b.llInputPayment.show()
        b.clMonthlyPayment.hide()
        b.btnPaymentsDonate.show()
        b.btnCancelPayments.hide()
    }
}
