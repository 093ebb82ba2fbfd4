/*
 * Callback interface receiving each AnalyticsEvent through one method.
 */
package payment.listeners;

import analytics.AnalyticsEvent;

public interface AnalyticsEventListener {
    void onAnalyticsEvent(AnalyticsEvent analyticsEvent);
}
