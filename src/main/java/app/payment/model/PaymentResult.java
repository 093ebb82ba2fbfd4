/*
 * Immutable value holding whether a payment succeeded, with equality, hash and text derived only
 * from that flag.
 */
package app.payment.model;

public final class PaymentResult {
    public final boolean success;

    public PaymentResult(boolean success) {
        this.success = success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentResult)) {
            return false;
        }
        return this.success == ((PaymentResult) obj).success;
    }

    @Override
    public final int hashCode() {
        // Equal objects share a flag and so a hash: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.success);
    }

    @Override
    public final String toString() {
        return "PaymentSuccess(success=" + this.success + ")";
    }
}
