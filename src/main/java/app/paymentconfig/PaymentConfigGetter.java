package app.paymentconfig;

import app.quran.flow.ApiConfig;

import app.flow.ConfigProvider;

import text.StringExtensions;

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
                return Boolean.valueOf(!StringExtensions.startsWith(((ApiConfig) this.provider.get()).apiKey, "pk_test", false));
            case 1:
                return ((ApiConfig) this.provider.get()).accountId;
            default:
                return ((ApiConfig) this.provider.get()).apiKey;
        }
    }
}
