/*
 * Draws one of two texts in a composition, chosen by kind: a header title followed by an H.c_2.b
 * call, or a button label styled from the button colour and size. Only p2 and p3 are read, as the
 * composer and the changed flags; p1 is ignored.
 */
package app.lambdas2

import X.M_2
import X0.Q_2
import app.resources.AppResources
import app.theme.AppTheme
import app.theme.AudioColors
import app.theme.ResponsiveDimensions

/**
 * List header text ([kind] 0) or button label (any other [kind]).
 */
class TajweedItemContent(
    val style: ResponsiveDimensions,
    val colors: AudioColors,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as b0.m
                // Worked mask: changed 16 or 48 masks to 16, so the composer's x() decides; 17
                // masks to 17, so the title is always drawn.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer is allowed to skip
                if ((changed and 0x11) == 16 && (composer as b0.q_2).x()) {
                    composer.N()
                } else {
                    // The string id is fixed and is looked up through the composer on every
                    // composition that is not skipped.
                    val title = AppResources.stringResource(composer, 2132084008)
                    val font = AppTheme.titleFont
                    val textStyle = style.bodyStyle
                    val lineHeight = ca.e_2.D(21)
                    // The colour is derived by u0.p_2.b from textColor with 0.5f, so it follows
                    // the theme's text colour.
                    val color = u0.p_2.b(0.5f, colors.textColor)
                    val modifier = n0.n_2.a
                    M_2.b(
                        title, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), color, 0L, null, null, font,
                        0L, null, null, lineHeight, 0, false, 0, 0, null, textStyle, composer, 1572912, 6, 64440
                    )
                    // Runs only when the title is drawn, after it, using the plain modifier passed
                    // through c_2.d with 8 rather than the full-width one.
                    H.c_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 8))
                }
            }
            else -> {
                val composer = p2 as b0.m
                // Same skip test as kind 0: a changed value with bit 1 set, such as 17, always
                // draws the label.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer is allowed to skip
                if ((changed and 0x11) == 16 && (composer as b0.q_2).x()) {
                    composer.N()
                } else {
                    val label = AppResources.stringResource(composer, 2132082716)
                    val font = AppTheme.buttonFont
                    // The size comes from style.buttonStyle and the colour from
                    // colors.buttonTextColor, so the label follows both the dimensions and the
                    // theme.
                    val fontSize = style.buttonStyle.a.b
                    M_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Q_2(colors.buttonTextColor, fontSize, null, font, 0L, null, 0, 0L, 16777180),
                        composer, 0, 0, 65534
                    )
                }
            }
        }
        return Unit
    }
}
