/*
 * Draws one of four pieces of screen content, chosen by kind, from three captured values whose
 * expected types depend on that kind. Each branch casts first, second and third to the types it
 * needs and passes p2 down as the composer; p1 is never read. Branches 1 and 3 also read p3 as an
 * integer and may skip drawing, while branches 0 and 2 always draw. A captured value of the wrong
 * type for its kind fails with a cast exception only when invoke runs.
 */
package app.lambdas2

import X.M_2
import app.details.DetailsPanelState
import app.details.DetailsPanels
import app.resources.AppResources
import app.screens.Screens
import app.theme.AppSpacing
import app.theme.AppTheme
import app.theme.AudioColors
import app.theme.ResponsiveDimensions

/**
 * Composable content with three captured values; [kind] selects which content is drawn.
 */
class TajweedSectionContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 3, which falls to the else branch. The arguments are reordered so dimensions is
     * stored as first and spacing as third, matching the casts that branch makes.
     */
    constructor(spacing: AppSpacing, colors: AudioColors, dimensions: ResponsiveDimensions) :
        this(dimensions, colors, spacing, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0, 1 and 2 have their own branch; any other kind, including 3 from the secondary
        // constructor, takes the else branch.
        when (kind) {
            0 -> {
                // For kind 0, first must be a TajweedDetailsUiItem, second AudioColors and third
                // AppSpacing; the description text gets spacingSmall as its top padding.
                val composer = p2 as b0.m
                val description = AppResources.stringResource(
                    composer,
                    (first as TajweedDetailsUiItem).tajweedDetailsItem.description
                )
                val color = u0.p_2.b(0.5f, (second as AudioColors).textColor)
                val font = AppTheme.titleFont
                val fontSize = ca.e_2.D(12)
                val lineHeight = ca.e_2.D(18)
                M_2.b(
                    description,
                    androidx.compose.foundation.layout.a_2.p(n0.n_2.a, 0.0f, (third as AppSpacing).spacingSmall, 0.0f, 0.0f, 13),
                    color, fontSize, null, null, font, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                    composer, 1575936, 6, 129968
                )
            }
            1 -> {
                val composer = p2 as b0.m
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer is allowed to skip
                if ((changed and 0x11) == 16 && (composer as b0.q_2).x()) {
                    composer.N()
                } else {
                    // The three captured callbacks go to ScreenContent in the order first, second,
                    // third.
                    val thirdCallback = third as Function1<Any?, Unit>
                    Screens.ScreenContent(
                        first as Function1<Any?, Unit>,
                        second as Function1<Any?, Unit>,
                        thirdCallback,
                        composer,
                        0
                    )
                }
            }
            2 -> {
                val composer = p2 as b0.m
                val state = third as DetailsPanelState
                DetailsPanels.DetailsPanel(first as ra.z0_2, second as ra.m1_2, state, composer, 8)
            }
            else -> {
                val composer = p2 as b0.m
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer is allowed to skip
                if ((changed and 0x11) == 16 && (composer as b0.q_2).x()) {
                    composer.N()
                } else {
                    val modifier = n0.n_2.a
                    val spacing = third as AppSpacing
                    // This is emitted before the title, so a sectionSpacing gap appears above it.
                    H.c_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing.sectionSpacing))
                    val title = AppResources.stringResource(composer, 2132084015)
                    val colors = second as AudioColors
                    val font = AppTheme.titleFont
                    val textStyle = (first as ResponsiveDimensions).bodyStyle
                    M_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            spacing.horizontalPadding,
                            0.0f,
                            2
                        ),
                        colors.titleColor, 0L, null, null, font, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 1572864, 0, 65464
                    )
                }
            }
        }
        // Returns Unit for every kind, so callers get no value.
        return Unit
    }
}
