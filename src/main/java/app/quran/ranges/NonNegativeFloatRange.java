/*
 * Float range that always starts at 0 and whose end is set at construction. Bounds checks,
 * equality and hashing are all derived from that start and the stored end.
 */
package app.quran.ranges;

import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Closed range of floats from 0 to {@code end}.
 */

public final class NonNegativeFloatRange implements ClosedFloatingPointRange {
    public final float end;

    public NonNegativeFloatRange(float end) {
        this.end = end;
    }

    @Override
    public final boolean lessThanOrEquals(Comparable a, Comparable b) {
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    @Override
    public final Float getStart() {
        return Float.valueOf(0F);
    }

    @Override
    public final Float getEndInclusive() {
        return end;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof NonNegativeFloatRange) {
            // Two empty ranges count as equal whatever their ends, e.g. ends -1 and -5. Otherwise
            // the two ends must match exactly.
            if (!isEmpty() || !((NonNegativeFloatRange) other).isEmpty()) {
                return end == ((NonNegativeFloatRange) other).end;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, in line with equals. For end 2.5 the result is the hash
        // of 0f times 31 plus the hash of 2.5f.
        return isEmpty() ? -1 : (getStart().hashCode() * 31 + getEndInclusive().hashCode());
    }

    // ClosedFloatingPointRange's own contains (a Kotlin default that Java classes implement themselves)
    @Override
    public final boolean contains(Comparable value) {
        return lessThanOrEquals(getStart(), value) && lessThanOrEquals(value, getEndInclusive());
    }

    @Override
    public final boolean isEmpty() {
        // The range is empty exactly when 0 <= end fails, so any negative end, e.g. -1, gives an
        // empty range.
        return !(getStart() <= getEndInclusive());
    }

    @Override
    public final String toString() {
        return getStart() + ".." + getEndInclusive();
    }
}
