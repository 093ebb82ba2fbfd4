/*
 * Two composable bodies, selected by id and shared as FIRST and SECOND, that run the same steps.
 * Each emits a layout node with 16dp padding and a top/start column measure policy. The node holds
 * two rule cards built from the first TajweedRules entry, one with false and one with true,
 * separated by a 20dp Spacer. The node is emitted by hand through ComposerImpl: start a reusable
 * node, create or reuse it, set the measure policy, composition locals, compound key hash and
 * modifier, emit the children, then end the node.
 */
package app.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.components.CursorUtil
import app.ui.compose.Composer2
import nodes.NodeUpdater
import rules.TajweedRules

class ScreenContentLambda(val id: Int) : Function2<Composer2, Int, Unit> {
    override fun invoke(composer: Composer2, changed: Int) {
        when (id) {
            0 -> {
                // A masked value of 2 together with a skipping composer skips the whole group; any
                // other value composes the content.
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val padded = modifier.padding(16.dp)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    // The key hash, the local map and the materialized modifier are read before
                    // the node starts, because the updaters below apply them to that node.
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(padded)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // On first composition a new node is built with ComposeUiNode.Constructor; on
                    // recomposition the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insert or when the remembered hash differs;
                    // otherwise the update is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // first() throws NoSuchElementException if TajweedRules.all() is empty; the
                    // two cards differ only in their boolean flag.
                    CursorUtil.ruleCard(RuleItemState(TajweedRules.all().first() as TajweedRule, false), null, null, composer, 0, 6)
                    Spacer(modifier.height(20.dp), composer, 0)
                    CursorUtil.ruleCard(RuleItemState(TajweedRules.all().first() as TajweedRule, true), null, null, composer, 0, 6)
                    // Must pair with startReusableNode; everything emitted in between becomes a
                    // child of this node.
                    composerImpl.endNode()
                }
            }
            else -> {
                // Runs the same steps as branch 0, with the same skip check, node setup and
                // children.
                if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val padded = modifier.padding(16.dp)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(padded)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    CursorUtil.ruleCard(RuleItemState(TajweedRules.all().first() as TajweedRule, false), null, null, composer, 0, 6)
                    Spacer(modifier.height(20.dp), composer, 0)
                    CursorUtil.ruleCard(RuleItemState(TajweedRules.all().first() as TajweedRule, true), null, null, composer, 0, 6)
                    composerImpl.endNode()
                }
            }
        }
    }

    /**
     * Shared instances for the two ids, so callers reuse them instead of allocating new lambdas.
     */
    companion object {
        @JvmField
        val FIRST = ScreenContentLambda(0)

        @JvmField
        val SECOND = ScreenContentLambda(1)
    }
}
