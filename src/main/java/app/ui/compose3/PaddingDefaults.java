/*
 * Shared padding values: a small spacing of 4, and insets built from 10, SpacingSource.spacing, 0
 * and that same spacing again.
 */
package app.ui.compose3;

public abstract class PaddingDefaults {
    public static final float spacingSmall;
    public static final H.c0_2 defaultInsets;

    static {
        spacingSmall = 4;
        float spacingValue = SpacingSource.spacing;
        defaultInsets = androidx.compose.foundation.layout.a_2.c(10, spacingValue, 0, spacingValue);
    }
}
