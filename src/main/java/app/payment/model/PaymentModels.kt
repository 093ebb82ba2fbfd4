package app.payment.model

// The payment server's answers as the repository hands them on (app.repository.PaymentRepository).

data class CardInfo(val last4: String)

data class PaymentDetails(
    val amount: Int,
    val card: CardInfo,
    val recurringEnabled: Boolean,
    val paymentStartedAt: Long,
)

data class SetupIntentParams(
    val setupIntent: String,
    val ephemeralKey: String,
    val customer: String,
    val publishableKey: String,
)

data class SetupPayment(val amount: String, val customer: String)
