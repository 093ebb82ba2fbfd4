/*
 * Maps each Direction ordinal to a case number for switch statements: UP gets 1, DOWN gets 2, and
 * any other constant stays 0. A NoSuchFieldError for a missing constant is caught, so only that
 * entry is skipped.
 */
package app.lorlatra;

import com.melvanex.quran.extensions.android.Direction;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$com$melvanex$quran$extensions$android$Direction;

    static {
        int[] is = new int[Direction.values().length];
        try {
            is[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Direction.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$melvanex$quran$extensions$android$Direction = is;
    }
}
