package app.payment

// The payment screen's tabs, in their order: a one-time donation or a monthly one.
enum class PaymentType { ONE_TIME, MONTHLY }
