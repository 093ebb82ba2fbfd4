/*
 * Supplies a fixed long captured at construction. Both switch branches return the same stored
 * value, so the kind never changes the result.
 */
package app.ui.compose3;

public final class ConstantLongSupplier implements u0.r_2 {

    public final int kind;
    public final long value;

    public ConstantLongSupplier(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
