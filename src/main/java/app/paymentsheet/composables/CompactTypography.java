/*
 * Builds one shared set of compact styling values in the static initializer, namely two modifiers
 * and a text style, and hands them out through the three AppHelpers getters, which only return the
 * stored static fields. The singleton INSTANCE is created first, and nothing here changes any
 * field afterwards.
 */
package app.paymentsheet.composables;

import app.util.AppHelpers;
import app.util2.HashUtils;

import font.FontSpec;
import font.FontWeight;
import font.TextDecoration;

import modifier.ComposeModifier;
import modifier.FillModifier;

import shape.CornerShape;
import shape.Shapes;

import text.TestCallback;

public final class CompactTypography extends AppHelpers {
    public static final CompactTypography INSTANCE;
    public static final ComposeModifier contentModifier;
    public static final ComposeModifier paddingModifier;
    public static final TestCallback textStyle;

    static {
        CompactTypography compactTypography = new CompactTypography();
        INSTANCE = compactTypography;
        CornerShape shape = Shapes.DEFAULT;
        // A single value of 4 fills three arguments of the inner call and, multiplied by 3, gives
        // the 12 passed as the outer call's second argument.
        int padding = 4;
        ComposeModifier padded = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.a_2.p(FillModifier.INSTANCE, 0.0f, padding, padding, padding, 1), padding * 3);
        paddingModifier = padded;
        float inset = 4;
        // contentModifier repeats the inner call of paddingModifier with the same arguments, so it
        // differs only by lacking the outer c_2.k step.
        ComposeModifier insetModifier = androidx.compose.foundation.layout.a_2.p(FillModifier.INSTANCE, 0.0f, inset, inset, inset, 1);
        contentModifier = insetModifier;
        FontSpec fontSpec = FontWeight.Normal;
        TextDecoration textDecoration = TextDecoration.Underline;
        long sp12 = HashUtils.toSp(12);
        long sp16 = HashUtils.toSp(16);
        // Passes the 12sp and 16sp values, underline decoration and normal weight to TestCallback,
        // with the remaining arguments left at zero or null.
        TestCallback callback = new TestCallback(0, sp12, textDecoration, fontSpec, 0, null, 0, sp16, 16646105);
        textStyle = callback;
    }

    @Override // app.util.AppHelpers
    public final ComposeModifier getContentModifier() {
        return contentModifier;
    }

    @Override // app.util.AppHelpers
    public final ComposeModifier getPaddingModifier() {
        return paddingModifier;
    }

    @Override // app.util.AppHelpers
    public final TestCallback getTextStyle() {
        return textStyle;
    }
}
