/*
 * Holds a nullable client secret and payment method for payment setup.
 */
package app.payment

data class SetupPaymentInfo(
    val clientSecret: String?,
    val paymentMethod: String?
)
