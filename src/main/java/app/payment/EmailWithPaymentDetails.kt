/*
 * Pairs an email address with payment details as one immutable value.
 */
package app.payment

import app.payment.model.PaymentDetails

data class EmailWithPaymentDetails(
    val email: String,
    val paymentDetails: PaymentDetails
)
