/*
 * Switch table for FocusPhase: slots 0, 1 and 2 of the ordinal-sized array get case numbers 1, 2
 * and 3. The indices are written directly and are not read from each constant's ordinal.
 */
package app.ui.compose3;

public abstract class FocusStateSwitchMap {
    public static final int[] $SwitchMap$app$ui$compose3$FocusPhase;

    static {
        int[] is = new int[FocusPhase.values().length];
        try {
            FocusPhase focused = FocusPhase.Focused;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FocusPhase focused = FocusPhase.Focused;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FocusPhase focused = FocusPhase.Focused;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$compose3$FocusPhase = is;
    }
}
