/*
 * Holds a shared spacing constant, set to 16 at class load.
 */
package app.ui.compose3;

public abstract class DefaultSpacing {
    public static final float spacing;

    static {
        A.x_2 colors = A.D_2.a;
        spacing = 16.0f;
    }
}
