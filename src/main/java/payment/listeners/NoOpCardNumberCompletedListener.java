/*
 * Shared singleton CardNumberCompletedListener whose callback does nothing, for places that need a
 * listener but no reaction.
 */
package payment.listeners;

public final class NoOpCardNumberCompletedListener implements CardNumberCompletedListener {
    public static final NoOpCardNumberCompletedListener INSTANCE = new NoOpCardNumberCompletedListener();

    @Override // payment.listeners.CardNumberCompletedListener
    public final void onCardNumberCompleted() {
    }

    public NoOpCardNumberCompletedListener() {
    }
}
