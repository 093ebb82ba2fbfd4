/*
 * Draws either a sticky header or a screen body, chosen by kind, reading only p3 as the composer
 * and p4 as changed flags. Kind 0 builds a TajweedHeaderContent from colors, dimensions and
 * spacing, wraps it with j0.h_2.d under a fixed key, and passes it to L_2.a with a full-width
 * modifier and surfaceColor. Any other kind wraps its three callbacks in a kind 1
 * TajweedSectionContent and shows it in Layouts.MinScreenHeightBox.
 */
package app.lambdas2

import X.L_2
import app.components.Layouts
import app.theme.AppSpacing
import app.theme.AudioColors
import app.theme.ResponsiveDimensions

/**
 * Sticky list header ([kind] 0) or a navigation destination body (any other [kind]).
 */
class TajweedStickyHeaderContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p3 as b0.m
                // This mask is 0x81, not 0x11: changed 128 masks to 128 and lets x() decide, while
                // 129 always draws.
                val changed = (p4 as Number).toInt()
                // Skip when nothing changed and the composer is allowed to skip
                if ((changed and 0x81) == 128 && (composer as b0.q_2).x()) {
                    composer.N()
                } else {
                    val colors = first as AudioColors
                    val modifier = androidx.compose.foundation.layout.c_2.c(n0.n_2.a, 1.0f)
                    val spacing = third as AppSpacing
                    val dimensions = second as ResponsiveDimensions
                    // The header content takes first, second and third in that order, cast as
                    // colors, dimensions and spacing.
                    val content = j0.h_2.d(1646539644, TajweedHeaderContent(colors, dimensions, spacing), composer)
                    L_2.a(modifier, null, colors.surfaceColor, 0L, 0.0f, null, content, composer, 12582918, 122)
                }
            }
            else -> {
                // This branch has no skip test, so the box and its content are rebuilt on every
                // call.
                val composer = p3 as b0.m
                val firstCallback = first as Function1<*, *>
                val secondCallback = second as Function1<*, *>
                val thirdCallback = third as Function1<*, *>
                // The callbacks go into a kind 1 TajweedSectionContent, which passes them on to
                // Screens.ScreenContent in the same order.
                Layouts.MinScreenHeightBox(
                    1.0f,
                    j0.h_2.d(
                        1952721389,
                        TajweedSectionContent(firstCallback, secondCallback, thirdCallback, 1),
                        composer
                    ),
                    composer,
                    54
                )
            }
        }
        return Unit
    }
}
