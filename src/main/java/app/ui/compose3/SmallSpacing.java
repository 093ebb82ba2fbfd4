/*
 * Holds a shared small padding constant of 4, set at class load.
 */
package app.ui.compose3;

public abstract class SmallSpacing {
    public static final float smallPadding;

    static {
        smallPadding = 4.0f;
    }
}
