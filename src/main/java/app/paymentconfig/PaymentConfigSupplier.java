/*
 * Dagger factory that builds a fresh PaymentConfigGetter on every get. Its kinds do not map
 * straight through: 0 stays 0 (live-mode flag), 1 becomes 2 (publishable key), and any other kind
 * becomes 1 (account ID), so callers must use this supplier's numbering, not the getter's.
 */
package app.paymentconfig;

import app.flow.ConfigProvider;

import dagger.internal.Factory;

public final class PaymentConfigSupplier implements Factory {
    public final int kind;
    public final ConfigProvider provider;

    public PaymentConfigSupplier(ConfigProvider configProvider, int kind) {
        this.kind = kind;
        this.provider = configProvider;
    }

    @Override // inject.Factory
    public final Object get() {
        switch (this.kind) {
            case 0:
                ConfigProvider provider = this.provider;
                return new PaymentConfigGetter(provider, 0);
            case 1:
                ConfigProvider provider2 = this.provider;
                return new PaymentConfigGetter(provider2, 2);
            default:
                ConfigProvider provider3 = this.provider;
                return new PaymentConfigGetter(provider3, 1);
        }
    }
}
