/*
 * Copies a setup-intent response's four fields, by position, into payment setup parameters.
 */
package payment

import com.melvanex.quran.data.datasource.model.payment.SetupIntentResponse
import app.payment.model.SetupIntentParams

fun SetupIntentResponse.toPaymentSetup(): SetupIntentParams = SetupIntentParams(
    setupIntent,
    ephemeralKey,
    customer,
    publishableKey
)
