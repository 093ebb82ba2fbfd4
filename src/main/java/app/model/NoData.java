/*
 * Gives a final class with no state: every NoData instance equals every other, all share one hash
 * code, and each prints as the class name.
 */
package app.model;

public final class NoData extends CameraAnimationCallback {
    @Override
    public final boolean equals(Object other) {
        return other instanceof NoData;
    }

    @Override
    public final int hashCode() {
        return NoData.class.hashCode();
    }

    @Override
    public final String toString() {
        return NoData.class.getSimpleName();
    }
}
