/*
 * Packs many composable calls, each taking a target and one argument, into a single (Composer2,
 * Int) lambda. The kind picks the branch, and target and arg are cast to the types that branch
 * expects, so a mismatched kind fails with ClassCastException. Most branches set bit 0 of changed,
 * pass it through ComposeSupport.updateFlags and ignore the flags given at call time. Kind 5
 * instead uses those call-time flags to decide whether to run the NavDestination content or skip
 * its group.
 */
package app.core

import android.support.v4.media.session.SessionComposables
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import box.ModifierLayouts
import composable.ComposableBlock
import container.ContainerItem
import container.ContainerScope
import cursor.CursorUtil
import payment.DateUtils
import app.ui.util.ComposeHelpers
import holder.StateHolder
import material.ContentPair
import material.StyledContent
import modifier.ComposeModifier
import navigation.NavDestination
import platform.OwnerView
import progress.ProgressType
import runtime.ComposeSupport
import runtime.Composer2
import runtime.ComposerImpl
import runtime.LocalValue
import selection.SelectionContainers
import selection.SelectionHandles
import snapshot.StateList
import styled.StyleScope
import text.SelectionRange
import text.TestCallback
import selection.TextFieldController
import java.util.Arrays

/**
 * For most kinds, changed holds change flags for the callee. For kind 5 it is passed unmodified as
 * the first argument to the destination's content.
 */
class SwitchComposableLambda(
    val target: Any?,
    val arg: Any?,
    val changed: Int,
    val kind: Int
) : (Composer2, Int) -> Unit {

    /**
     * Fixes kind at 5 and reorders the arguments, so NavDestination callers always get the
     * skippable branch.
     */
    constructor(changed: Int, destination: NavDestination, arg: Any?) : this(destination, arg, changed, 5)

    override fun invoke(composer: Composer2, changedFlags: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is the same bit that kind 5 reads as force. For example, changed = 6
                // becomes 7 before updateFlags.
                val updated = ComposeSupport.updateFlags(changed or 1)
                (target as VisibilityScope).content(arg, composer, updated)
            }
            1 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                ProgressType.content(target as ComposeModifier, arg as Function1<*, *>, composer, updated)
            }
            2 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                (target as ContainerScope).content(arg as ContainerItem, composer, updated)
            }
            3 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                SessionComposables.listContent(target as StateList, arg as Collection<*>, composer, updated)
            }
            4 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                val content = arg as ComposableBlock
                ComposeHelpers.composeWithViewModel(target as StateHolder, content, composer, updated)
            }
            5 -> {
                val flags = changedFlags
                // When the low two bits equal 2, the parameters count as unchanged. Flags 6
                // (binary 110) give false, while 5 or 7 give true.
                val parametersChanged = (flags and 3) != 2
                // Bit 0 is passed on its own as the force argument to shouldExecute.
                val force = flags and 1
                val impl = composer as ComposerImpl
                // Skip the content when nothing changed
                if (impl.shouldExecute(force, parametersChanged)) {
                    (target as NavDestination).content(changed, arg, impl)
                } else {
                    // When shouldExecute declines, the composer moves to the end of the current
                    // group and the destination content is not called.
                    impl.skipToGroupEnd()
                }
            }
            6 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals(target as OwnerView, arg as ComposableBlock, composer, updated)
            }
            7 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                SelectionHandles.content(target as SelectionRange, arg as List<*>, composer, updated)
            }
            8 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                SelectionContainers.textFieldContent(target as TextFieldController, arg as ComposableBlock, composer, updated)
            }
            9 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                val content = arg as ComposableBlock
                ModifierLayouts.box(target as ComposeModifier, content, composer, updated)
            }
            10 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                ContentPair.layout(target as ComposableBlock, arg as ComposableBlock, composer, updated)
            }
            11 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                val content = arg as Function3<*, *, *, *>
                CursorUtil.content(target as ComposeModifier, content, composer, updated)
            }
            12 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                StyledContent.provide(target as TestCallback, arg as Function2<*, *, *>, composer, updated)
            }
            13 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                val content = arg as ComposableBlock
                StyleScope.provide(target as TestCallback, content, composer, updated)
            }
            14 -> {
                val source = target as Array<LocalValue>
                // The copy is shallow, so provideValues gets its own array while sharing the
                // LocalValue elements held in target.
                val values = Arrays.copyOf(source, source.size)
                val updated = ComposeSupport.updateFlags(changed or 1)
                ComposeSupport.provideValues(values, arg as ComposableBlock, composer, updated)
            }
            15 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                ComposeSupport.provideValue(target as LocalValue, arg as Function2<*, *, *>, composer, updated)
            }
            16 -> {
                // Unlike the other branches, bit 0 is set on the result of updateFlags rather than
                // on its input. If updateFlags returned 4, then 5 is passed.
                val flags = ComposeSupport.updateFlags(changed) or 1
                (target as ComposableBlock).call(arg, composer, flags)
            }
            else -> {
                // Every kind outside 0 to 16 lands here, including negative values.
                val updated = ComposeSupport.updateFlags(changed or 1)
                DateUtils.content(target as ComposeModifier, arg as Function2<*, *, *>, composer, updated)
            }
        }
    }
}
