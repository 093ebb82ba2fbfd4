/*
 * Holds three untyped values and a selector, and on invoke runs one of six bodies. Selector 1
 * treats p1 as a number and launches a PaymentSelectionAnimation in the stored coroutine scope.
 * Every other selector treats p1 as a ComposerImpl and p2 as the changed-flag Int. It skips its
 * group when shouldExecute returns false; otherwise it emits a dismiss container, composition
 * locals, a column with a header, a content-colour provider or a padded column. Selectors 3 and 5
 * build their column node directly through the composer, so the order of start, create-or-reuse,
 * update and end calls must be kept.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.a_2
import app.anim.SlotHolderRef
import app.core.ComposeSupport
import app.core.ComposerImpl
import app.core.MutableState
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScope
import app.focus.CompositionLocals
import app.focus.FocusTarget
import app.focus.FocusableView
import app.graphics.ColorBlack
import app.insets.BoolToggleTwoContinuation
import app.insets.SearchContentLambda
import app.lambda.ComposableLambda
import app.lambda.ComposableLambdas
import app.layout.Arrangements
import app.layout.ColumnScopeHolder
import app.layout.ContentVisibility
import app.layout.FillModifierHolder
import app.modifier.AlignmentModifier
import app.modifier.ComposeModifier
import app.modifier.ModifierFactory
import app.modifier.ModifierMaterializer
import app.node.ComposeNodeConstants
import app.payment.PaymentSelectionPair
import app.search.SearchHolder
import app.setup.CompositionSetup
import app.transitions.PaymentSelectionAnimation
import app.ui.compose3.ColorLocals
import app.ui.compose3.ContentPadding
import app.ui.compose3.HeaderLayout
import app.ui.compose3.PagerPlaceholder
import app.ui.compose3.PagerSlot
import app.windows.LayoutNodeFactory

/**
 * Only the secondary constructor fixes the selector, to 5. With this public constructor the caller
 * chooses it, and any value outside 0 to 4 runs the else body.
 */
class PaddedContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val selector: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * currentSurahIndex is stored as first and scrollState as second, the order in which the else
     * branch casts them.
     */
    constructor(
        scrollState: ComposeModifier,
        currentSurahIndex: BoolToggleTwoContinuation,
        content: ComposableLambda
    ) : this(currentSurahIndex, scrollState, content, 5)

    override fun invoke(p1: Any?, p2: Any?) {
        // This is read for every branch, but only selectors 3 and 5 pass it on, as the second
        // argument to measurePolicy after Arrangements.top.
        val operator = AlignmentModifier.start
        when (selector) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // shouldExecute receives the low bit of changed and whether the low two bits
                // differ from 2. For example, changed 2 gives (0, false) and changed 3 gives (1,
                // true). When it returns false the group is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val holder = this.third as SearchHolder
                    val callback = this.first as DismissCallback
                    // The search content is wrapped as a keyed ComposableLambda over the stored
                    // holder and callback, then passed as dismissContainer's content with flags
                    // 384.
                    val result = ComposableLambdas.create(1156688164, SearchContentLambda(1, holder, callback), composer)
                    ComposeSupportFunctions.dismissContainer(callback, this.second as ComposeModifier, result, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Here p1 is a number rather than a composer, and p2 is ignored. The animation is
                // built from p1 as a float plus the stored holder and pair.
                val list = PaymentSelectionAnimation((p1 as Number).toFloat(), this.second as SlotHolderRef, this.third as PaymentSelectionPair, null)
                // first must be a CoroutineScope, and the animation object is the launched block.
                CoroutineLauncher.launch(this.first as CoroutineScope, null, null, list, 3)
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CompositionLocals.provide(this.first as FocusableView, this.second as FocusTarget, this.third as ComposableLambda, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val a = ModifierFactory.empty
                    // The measure policy, local context and materialized modifier are all computed
                    // before the node is started, so they can be applied right after it is created
                    // or reused.
                    val materializedModifier = FillModifierHolder.measurePolicy(Arrangements.top, operator, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val be = composer.buildContext()
                    val materialized = ModifierMaterializer.materialize(composer, a)
                    val factory = ComposeNodeConstants.constructor

                    // emit the column node, then set its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // While inserting, a fresh node is built from the constructor factory;
                    // otherwise the existing node is reused, and only the updates below touch it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeSupport.updateNode(composer, materializedModifier, ComposeNodeConstants.setMeasurePolicy)
                    ComposeSupport.updateNode(composer, be, ComposeNodeConstants.setResolvedLocals)
                    val referenceSetterNode = ComposeNodeConstants.setCompositeKeyHash
                    // The key hash is reapplied only on first insertion or when the remembered
                    // value differs from the current compound key hash.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        CompositionSetup.applyKeyHash(compoundKeyHash, composer, compoundKeyHash, referenceSetterNode)
                    }
                    ComposeSupport.updateNode(composer, materialized, ComposeNodeConstants.setModifier)

                    // A null title or subtitle yields a null slot for HeaderLayout.render. The
                    // null and non-null cases open replace groups with distinct keys.
                    val title = this.first as Function2<*, *, *>?
                    val titleContent: ComposableLambda?
                    if (title == null) {
                        composer.startReplaceGroup(-366997612)
                        composer.endNode(false)
                        titleContent = null
                    } else {
                        composer.startReplaceGroup(-366997611)
                        titleContent = ComposableLambdas.create(620104160, PagerSlot(title, 1), composer)
                        composer.endNode(false)
                    }

                    val subtitle = this.second as Function2<*, *, *>?
                    val subtitleContent: ComposableLambda?
                    if (subtitle == null) {
                        composer.startReplaceGroup(-366576167)
                        subtitleContent = null
                    } else {
                        composer.startReplaceGroup(-366576166)
                        subtitleContent = ComposableLambdas.create(1965858367, PagerSlot(subtitle, 3), composer)
                    }
                    // This single endNode(false) follows whichever subtitle group was opened just
                    // above.
                    composer.endNode(false)

                    // The header gets both slots with flags 6. The stored third lambda is then
                    // invoked after it, and endNode(true) closes the column node started above.
                    HeaderLayout.render(titleContent, subtitleContent, composer, 6)
                    (this.third as ComposableLambda).invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The colour comes from the current value of the MutableState in first,
                    // rewrapped through ColorBlack.of. It is provided as ColorLocals.contentColor
                    // around the placeholder content, with flags 56.
                    val function1 = ColorLocals.contentColor.provides(ColorBlack.of(((this.first as MutableState<*>).value as ColorBlack).value))
                    val result = ComposableLambdas.create(-1699085201, PagerPlaceholder(this.second as ContentVisibility, this.third as Function3<*, *, *, *>, 1), composer)
                    ComposeSupport.provide(function1, result, composer, 56)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val verticalPadding = ContentPadding.vertical
                    // The stored modifier is passed through a_2.n with 0f and
                    // ContentPadding.vertical, then a_2.q, then LayoutNodeFactory.insetsPadding
                    // with first. Only after that is it materialized as the column's modifier.
                    val composerValue = a_2.n(this.second as ComposeModifier, 0f, verticalPadding, 1)
                    val result = LayoutNodeFactory.insetsPadding(a_2.q(composerValue), this.first as BoolToggleTwoContinuation)
                    val a = FillModifierHolder.measurePolicy(Arrangements.top, operator, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val be = composer.buildContext()
                    val applier = ModifierMaterializer.materialize(composer, result)
                    val factory = ComposeNodeConstants.constructor

                    // emit the column node, then set its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeSupport.updateNode(composer, a, ComposeNodeConstants.setMeasurePolicy)
                    ComposeSupport.updateNode(composer, be, ComposeNodeConstants.setResolvedLocals)
                    val referenceSetterNode = ComposeNodeConstants.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        CompositionSetup.applyKeyHash(compoundKeyHash, composer, compoundKeyHash, referenceSetterNode)
                    }
                    ComposeSupport.updateNode(composer, applier, ComposeNodeConstants.setModifier)
                    (this.third as ComposableLambda).invoke(ColumnScopeHolder.instance, composer, 6)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
