/*
 * Fills the same three AppHelpers slots as CompactTypography, but with larger numbers. Two
 * modifiers and a text style are built once in the static initializer and kept in static final
 * fields beside the singleton INSTANCE, and the getters return them.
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

public final class PaymentSheetTypography extends AppHelpers {
    public static final PaymentSheetTypography INSTANCE;
    public static final ComposeModifier contentModifier;
    public static final ComposeModifier paddingModifier;
    public static final TestCallback textStyle;

    static {
        PaymentSheetTypography paymentSheetTypography = new PaymentSheetTypography();
        INSTANCE = paymentSheetTypography;
        CornerShape shape = Shapes.DEFAULT;
        // Passes 12, 6 and 12 to the inner call and 20 to the outer one, where the compact set
        // uses 4, 4, 4 and 12.
        ComposeModifier padded = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.a_2.p(FillModifier.INSTANCE, 0.0f, 12, 6, 12, 1), 20);
        paddingModifier = padded;
        // Uses the inner-call arguments 12, 12 and 12 without the outer step.
        ComposeModifier inset = androidx.compose.foundation.layout.a_2.p(FillModifier.INSTANCE, 0.0f, 12, 12, 12, 1);
        contentModifier = inset;
        FontSpec fontSpec = FontWeight.Normal;
        TextDecoration textDecoration = TextDecoration.None;
        long sp14 = HashUtils.toSp(14);
        long sp20 = HashUtils.toSp(20);
        // Same TestCallback layout as the compact style, but with 14sp and 20sp values and no text
        // decoration.
        TestCallback callback = new TestCallback(0, sp14, textDecoration, fontSpec, 0, null, 0, sp20, 16646105);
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
