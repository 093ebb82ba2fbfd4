/*
 * Orders SpacingSource elements by a key derived from each one: the selector is applied to
 * getKey() of both arguments, and the two results are compared as Comparable values through
 * BundleFactory.compareValues. The variant fixed at construction picks the direction. Variants 0
 * and 1 compare the first argument against the second, while 2 and every other value swap them to
 * reverse the order.
 */
package app.animation;

import app.functions.SequenceOperator;

import java.util.Comparator;

import app.bundle.BundleFactory;

public final class KeySelectorComparator implements Comparator {
    public final SequenceOperator keySelector;
    public final int variant;

    public KeySelectorComparator(SequenceOperator sequenceOperator, int variant) {
        this.variant = variant;
        this.keySelector = sequenceOperator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Variants 0 and 1 are identical, as are 2 and the default. For any pair, variant 2 yields
        // the comparison of the swapped arguments, so it reverses variant 0. Both arguments must
        // be SpacingSource and the selector must return Comparable values, or the casts throw
        // ClassCastException.
        switch (this.variant) {
            case 0:
                SequenceOperator sequenceOperator = this.keySelector;
                return BundleFactory.compareValues((Comparable) sequenceOperator.invoke(((SpacingSource) obj).getKey()), (Comparable) sequenceOperator.invoke(((SpacingSource) obj2).getKey()));
            case 1:
                SequenceOperator sequenceOperator2 = this.keySelector;
                return BundleFactory.compareValues((Comparable) sequenceOperator2.invoke(((SpacingSource) obj).getKey()), (Comparable) sequenceOperator2.invoke(((SpacingSource) obj2).getKey()));
            case 2:
                SequenceOperator sequenceOperator3 = this.keySelector;
                return BundleFactory.compareValues((Comparable) sequenceOperator3.invoke(((SpacingSource) obj2).getKey()), (Comparable) sequenceOperator3.invoke(((SpacingSource) obj).getKey()));
            default:
                SequenceOperator sequenceOperator4 = this.keySelector;
                return BundleFactory.compareValues((Comparable) sequenceOperator4.invoke(((SpacingSource) obj2).getKey()), (Comparable) sequenceOperator4.invoke(((SpacingSource) obj).getKey()));
        }
    }
}
