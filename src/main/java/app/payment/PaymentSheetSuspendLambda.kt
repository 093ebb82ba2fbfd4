/*
 * Presents the fragment's payment sheet for a setup intent, after initializing Stripe with the
 * publishable key supplied in the setup data. The customer is identified by id and ephemeral key,
 * and the app name is shown as the merchant. A null setup argument does nothing.
 */
package app.payment

import android.content.Context
import app.payment.model.SetupIntentParams
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun presentPaymentSheet(setupData: SetupIntentParams?, fragment: PaymentFragment) {
    setupData?.let {
        val ctx: Context = fragment.requireContext()
        // Runs before the sheet is presented, so the global payment configuration holds this key.
        PaymentConfiguration.init(ctx, it.publishableKey)
        val customerConfig =
            PaymentSheet.CustomerConfiguration(
                id = it.customer,
                ephemeralKeySecret = it.ephemeralKey,
            )
        val appName = fragment.getString(R.string.app_name)
        // linkStyle's current value must be a non-null GooglePayConfiguration, or the cast throws;
        // delayed payment methods are allowed.
        val paymentSheet =
            PaymentSheet.Configuration(
                merchantDisplayName = appName,
                customer = customerConfig,
                googlePay = fragment.linkStyle.value as PaymentSheet.GooglePayConfiguration,
                allowsDelayedPaymentMethods = true,
            )
        // Uses the setup-intent flow, which saves a payment method instead of charging it.
        fragment.paymentSheet.presentWithSetupIntent(it.setupIntent, paymentSheet)
    }
}
