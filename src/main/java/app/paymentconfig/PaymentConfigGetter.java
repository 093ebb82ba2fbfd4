/*
 * Reads one value from the PaymentConfiguration that provider supplies, picked by kind: 0 returns
 * whether the publishable key is live, 1 the Stripe account ID, any other kind the key itself. The
 * provider is queried again on every invoke and nothing is cached here.
 */
package app.paymentconfig;

import com.stripe.android.PaymentConfiguration;

import app.flow.ConfigProvider;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

public final class PaymentConfigGetter implements Function0 {
    public final int kind;
    public final ConfigProvider provider;

    public PaymentConfigGetter(ConfigProvider configProvider, int kind) {
        this.kind = kind;
        this.provider = configProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // live mode unless the key is a test key
                return Boolean.valueOf(!StringsKt.startsWith(((PaymentConfiguration) this.provider.get()).getPublishableKey(), "pk_test", false));
            case 1:
                return ((PaymentConfiguration) this.provider.get()).getStripeAccountId();
            default:
                return ((PaymentConfiguration) this.provider.get()).getPublishableKey();
        }
    }
}
