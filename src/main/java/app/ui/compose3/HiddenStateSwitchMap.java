/*
 * Switch table for VisibilityState: slot 0 maps to case 1, and every other ordinal stays 0, the
 * default case.
 */
package app.ui.compose3;

public abstract class HiddenStateSwitchMap {
    public static final int[] $SwitchMap$app$ui$compose3$VisibilityState;

    static {
        int[] is = new int[VisibilityState.values().length];
        try {
            VisibilityState hidden = VisibilityState.Hidden;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$compose3$VisibilityState = is;
    }
}
