/*
 * Shares one AnalyticsEventListener through INSTANCE. Its handler ignores the event passed in,
 * stores nothing and returns nothing, so it can be handed wherever a listener is required.
 */
package payment.listeners;

import com.stripe.android.networking.PaymentAnalyticsEvent;

import analytics.AnalyticsEvent;

public final class ConfirmationTokenAnalyticsListener implements AnalyticsEventListener {
    public static final ConfirmationTokenAnalyticsListener INSTANCE = new ConfirmationTokenAnalyticsListener();

    @Override // payment.listeners.AnalyticsEventListener
    public final void onAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        PaymentAnalyticsEvent paymentAnalyticsEvent = PaymentAnalyticsEvent.ConfirmationTokenCreate;
    }

    public ConfirmationTokenAnalyticsListener() {
    }
}
