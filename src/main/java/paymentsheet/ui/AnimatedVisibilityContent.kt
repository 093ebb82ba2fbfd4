/*
 * Composable body, run inside an animated visibility scope, that draws a clickable text label
 * whose string depends on visible. Tapping it calls onSelect with the opposite of visible, so the
 * label works as a toggle. The click lambda is kept in the composition and rebuilt only when
 * onSelect or visible changes.
 */
package paymentsheet.ui

import androidx.compose.foundation.layout.Paddings
import animation.AnimatedVisibilityScope
import bridge.resolveString
import material.LayoutResult
import modifiers.Clickables
import runtime.Composer2
import runtime.ComposerCompanion
import runtime.ComposerImpl
import style.Lifecycle
import text.TestCallback
import app.theme.AppTheme
import app.theme.AudioColors
import theme.CardDimens
import app.theme.ResponsiveDimensions
import ui.FillModifier

class AnimatedVisibilityContent(
    val visible: Boolean,
    val theme: ResponsiveDimensions,
    val config: AudioColors,
    val dimens: CardDimens,
    val onSelect: (Any?) -> (Unit)
) : (AnimatedVisibilityScope, Composer2, Int) -> Unit {
    override fun invoke(arg0: AnimatedVisibilityScope, arg1: Composer2, arg2: Int) {
        val visible = this.visible
        
        val resolvedString = resolveString(
            (arg1),
            (if (visible) 2132083106 else 2132083107)
        )
        
        val font = AppTheme.secondaryFont
        val f = theme.labelText.style.fontSize
        val config = this.config
        val decoration = Lifecycle.emphasis
        // Text colour comes from config, size from the theme's label style, plus the secondary
        // font and an emphasis decoration.
        val textStyle = TestCallback(config.textColor, f, null, font, 0L, decoration, 0, 0L, 16773084)

        val modifier = FillModifier.INSTANCE
        val edgePadding = dimens.edgePadding
        val paddedModifier = Paddings.padding(modifier, edgePadding, 0.0f, 0.0f, edgePadding, 6)

        val composer = arg1 as ComposerImpl

        // Click handler remembered while the callback and the state stay the same
        composer.startReplaceGroup(-1349716447)
        val onSelect = this.onSelect
        // changed is true when either input differs from the last composition; the empty sentinel
        // covers the first composition, when nothing is remembered yet.
        val changed = composer.changed(onSelect) or composer.changedBoolean(visible)
        var remembered = composer.rememberedValue()
        if (changed || remembered === ComposerCompanion.empty) {
            // Captures the current visible, so each tap requests the opposite of the state shown
            // at that moment.
            remembered = { onSelect(!visible) }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val function = remembered as () -> Unit
        // Closes the group opened by startReplaceGroup; the two calls must stay paired.
        composer.end(false)
        
        LayoutResult.text(
            resolvedString, Clickables.clickable(paddedModifier, function), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532
        )
    }
}
