/*
 * Column-scope composable content that lays out a card body: a Box filling the card holds a padded
 * Column, whose first child is a Row with the subtitle, a spacer and a tinted icon, followed by
 * the title below it. Each layout node is emitted by hand in the same sequence: open a reusable
 * node, create it on first insertion or reuse it otherwise, then set its measure policy,
 * composition locals, key hash and modifier. The three end(true) calls close the Row, the Column
 * and the Box in that order, so every open must stay matched.
 */
package paymentsheet.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import animation.KeyHashUpdater
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ColumnScope
import layout.RowPolicies
import layout.Spacers
import material.IconComposables
import material.LayoutResult
import node.NodeSetters
import resources.Painters
import runtime.Composer2
import runtime.ComposerImpl
import runtime.Updaters
import text.TestCallback
import app.theme.AppTheme
import theme.CardDimens
import app.theme.ResponsiveDimensions
import ui.Alignments
import ui.FillModifier
import ui.ModifierFactory

class CardRowContent(
    val colors: ResponsiveDimensions,
    val dimens: CardDimens,
    val titleColor: Long,
    val title: String,
    val subtitle: String,
    val subtitleColor: Long,
    val iconRes: Int,
    val iconTint: Long
) : (ColumnScope, Composer2, Int) -> Unit {
    override fun invoke(arg0: ColumnScope, arg1: Composer2, arg2: Int) {
        val composer = arg1 as ComposerImpl
        
        var flags = arg2
        // Work is skipped only when the change bits (flags and 0x11) equal 16 and the composer
        // allows skipping; any other combination composes everything.
        if ((flags and 0x11) != 16 || !composer.isSkipping()) {
            // Plain base modifier for the Row, the spacer, the icon and the title.
            val modifier = FillModifier.INSTANCE

            // Box filling the card
            val fillModifier: FillElement = Sizes.fillMaxSize
            val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentLocalMap()
            // The modifier is materialized against the composer before being stored on the node.
            val boxModifier = ModifierFactory.materialize(composer, fillModifier)
            val nodeConstructor = NodeSetters.nodeConstructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updaters.set(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Updaters.set(composer, boxLocals, setLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            // The key hash is written only for a new node or when the remembered value differs,
            // avoiding a redundant update on recomposition.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Updaters.set(composer, boxModifier, setModifier)

            // Column inside the box
            val colors = this.colors
            // The Column's padding is built on the fill-max-size element, so the Column also fills
            // the Box; contentPadding is the only non-zero amount passed.
            val columnPadding = Paddings.padding(fillModifier, colors.contentPadding, 0.0f, 0.0f, 0.0f, 14)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocalMap()
            val columnModifier = ModifierFactory.materialize(composer, columnPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            Updaters.set(composer, columnLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updaters.set(composer, columnModifier, setModifier)

            // Row with the subtitle and the icon
            val rowAlignment = Alignments.centerVertically
            val dimens = this.dimens
            // Only the top is padded, by rowTopPadding, separating the Row from the Column's top
            // edge.
            val rowPadding = Paddings.padding(modifier, 0.0f, dimens.rowTopPadding, 0.0f, 0.0f, 13)
            // Row children are centred vertically.
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, rowAlignment, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentLocalMap()
            val rowModifier = ModifierFactory.materialize(composer, rowPadding)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, rowPolicy, setMeasurePolicy)
            Updaters.set(composer, rowLocals, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updaters.set(composer, rowModifier, setModifier)

            val subtitleFont = AppTheme.primaryFont
            val f = colors.headlineText.style.fontSize
            // The subtitle uses the primary font at headline size, whereas the title below uses
            // the secondary font at body size.
            val subtitleStyle = TestCallback(this.subtitleColor, f, null, subtitleFont, 0L, null, 0, 0L, 16777180)

            LayoutResult.text(this.subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65534)
            // A spacer of dimens.spacing separates the subtitle from the icon.
            Spacers.spacer(composer, Sizes.width(modifier, dimens.spacing))
            // No content description is passed; the icon is sized by iconSize and tinted with
            // iconTint.
            IconComposables.icon(Painters.painterResource(iconRes, composer, 0), null, Sizes.size(modifier, colors.iconSize), iconTint, composer, 48, 0)
            
            // Closes the Row, so the title that follows is a Column child placed under it.
            composer.end(true)

            val titleFont = AppTheme.secondaryFont
            val a2 = colors.bodyText.style.fontSize
            val titleStyle = TestCallback(this.titleColor, a2, null, titleFont, 0L, null, 0, 0L, 16777180)
            // Top padding of dimens.spacing spaces the title from the Row above.
            val titleModifier = Paddings.padding(modifier, 0.0f, dimens.spacing, 0.0f, 0.0f, 13)

            LayoutResult.text(this.title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
            
            // Closes the Column, then the next call closes the Box.
            composer.end(true)
            composer.end(true)
            return
            
        } else {
            // Skipping leaves the Box, Column and Row from the previous composition unchanged.
            composer.skipToGroupEnd()
            return
            
        }
        
    }
}
