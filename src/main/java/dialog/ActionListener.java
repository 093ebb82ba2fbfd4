/*
 * Callbacks that take a payment id and last digits for update or remove, plus a cancel.
 */
package dialog;

public interface ActionListener {
    void onUpdate(String paymentId, String lastDigits);

    void onRemove(String paymentId, String lastDigits);

    void onCancel();
}
