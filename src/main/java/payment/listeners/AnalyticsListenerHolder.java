/*
 * Holds one static b1_2, built at class load around an a_2 created with the argument 29.
 */
package payment.listeners;

import b0.b1_2;

public abstract class AnalyticsListenerHolder {
    public static final b1_2 listenerWrapper;

    static {
        com.stripe.android.model.parsers.a_2 monitor = new com.stripe.android.model.parsers.a_2(29);
        listenerWrapper = new b1_2(monitor);
    }
}
