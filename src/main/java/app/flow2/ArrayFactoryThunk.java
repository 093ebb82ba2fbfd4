/*
 * Supplies, on each invoke, a fresh array whose length equals the number of captured sources and
 * whose element type is chosen by kind. Every slot starts null for the caller to fill. Only the
 * length of sources is read, so the same thunk yields a new, independent array each time it runs.
 */
package app.flow2;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.phone.ui.FormattedStringResource;

import app.flow.transform.i_2;

public final class ArrayFactoryThunk implements Function0 {
    /**
     * Selects the element type. Kinds 0 to 2 give Object; 3, 4, 6, 11 and 13 give
     * FormattedStringResource; 5 gives Pair; 10 gives String; 7, 8, 9, 12, 14 and every other
     * value give List.
     */
    public final int kind;
    /**
     * Read only for its length, so with three sources every kind returns a three-slot array.
     */
    public final i_2[] sources;

    public ArrayFactoryThunk(i_2[] sources, int kind) {
        this.kind = kind;
        this.sources = sources;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object[] values = new Object[sources.length];
                return values;
            }
            case 1: {
                Object[] values = new Object[sources.length];
                return values;
            }
            case 2: {
                Object[] values = new Object[sources.length];
                return values;
            }
            case 3: {
                FormattedStringResource[] values = new FormattedStringResource[sources.length];
                return values;
            }
            case 4: {
                FormattedStringResource[] values = new FormattedStringResource[sources.length];
                return values;
            }
            case 5: {
                Pair[] values = new Pair[sources.length];
                return values;
            }
            case 6: {
                FormattedStringResource[] values = new FormattedStringResource[sources.length];
                return values;
            }
            case 7: {
                List[] values = new List[sources.length];
                return values;
            }
            case 8: {
                List[] values = new List[sources.length];
                return values;
            }
            case 9: {
                List[] values = new List[sources.length];
                return values;
            }
            case 10: {
                String[] values = new String[sources.length];
                return values;
            }
            case 11: {
                FormattedStringResource[] values = new FormattedStringResource[sources.length];
                return values;
            }
            case 12: {
                List[] values = new List[sources.length];
                return values;
            }
            case 13: {
                FormattedStringResource[] values = new FormattedStringResource[sources.length];
                return values;
            }
            case 14: {
                List[] values = new List[sources.length];
                return values;
            }
            // Any kind outside 0 to 14, including a negative one, lands here and gets a List array
            // rather than an error.
            default: {
                List[] values = new List[sources.length];
                return values;
            }
        }
    }
}
