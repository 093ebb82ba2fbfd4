/*
 * Callback interface with one argument-free method, onCardNumberCompleted.
 */
package payment.listeners;

public interface CardNumberCompletedListener {
    void onCardNumberCompleted();
}
