/*
 * Fills the payment screen's email, amount, card and date views from a loaded record; a null
 * record leaves the views unchanged.
 */
package app.payment

import app.ui.binding.PaymentBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import java.time.Instant
import java.time.ZoneId

suspend fun bindPaymentDetails(details: EmailWithPaymentDetails?, fragment: PaymentFragment) {
    details?.let { data ->
        val paymentFragment = fragment
        val b = paymentFragment.binding as PaymentBinding
        b.tvEmail.text = data.email
        val paymentDetails = data.paymentDetails
        // The amount is passed through toString into a format string resource, and the card shows
        // only its last four digits.
        b.tvAmount.text = paymentFragment.getString(R.string.payment_details_format_amount, paymentDetails.amount.toString())
        b.tvCard.text = paymentFragment.getString(R.string.payment_details_format_card, paymentDetails.card.last4)
        // Epoch milliseconds become a local date-time in the device's zone and are then formatted
        // with the shared DATE_FORMAT; with MM/dd/yyyy in a UTC zone, 0 ms prints 01/01/1970.
        b.tvDate.text =
            PaymentFragment.DATE_FORMAT.format(Instant.ofEpochMilli(paymentDetails.paymentStartedAt).atZone(ZoneId.systemDefault()).toLocalDateTime())
    }
}
