package app.payment

import android.content.Context
import app.payment.model.SetupIntentParams
import app.profile.StubHandler
import com.stripe.android.paymentsheet.PaymentSheet
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun presentPaymentSheet(setupData: SetupIntentParams?, fragment: PaymentFragment) {
    setupData?.let {
        val ctx: Context = fragment.requireContext()
        StubHandler.setPublishableKey(ctx, it.publishableKey)
        val customerConfig =
            PaymentSheet.CustomerConfiguration(
                id = it.customer,
                ephemeralKeySecret = it.ephemeralKey,
            )
        val appName = fragment.getString(R.string.app_name)
        val paymentSheet =
            PaymentSheet.Configuration(
                merchantDisplayName = appName,
                customer = customerConfig,
                googlePay = fragment.linkStyle.value as PaymentSheet.GooglePayConfiguration,
                allowsDelayedPaymentMethods = true,
            )
        fragment.paymentSheet.presentWithSetupIntent(it.setupIntent, paymentSheet)
    }
}
