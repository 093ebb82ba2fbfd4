/*
 * Uses the same dispatch scheme for composables that take only a target: kind selects the branch,
 * and target is cast to that branch's type. Kinds 3 and 4 treat changed as an item index into a
 * lazy list or grid. They find the interval holding that index and call the interval's item with
 * an index local to it, or skip the group when shouldExecute declines. The remaining branches set
 * bit 0 of changed and pass it through updateFlags.
 */
package app.core

import android.support.v4.media.session.SessionComposables
import composable.ComposableBlock
import app.dialog.SetSealer
import lazygrid.GridInterval
import lazygrid.GridItemProvider
import lazygrid.GridScope
import lazylist.ItemProvider
import lazylist.ListInterval
import media.MediaItem
import modifier.ComposeModifier
import navigation.LayoutHelpers
import runtime.ComposeSupport
import runtime.Composer2
import runtime.ComposerImpl
import selection.SelectionContainers
import selection.SelectionHost
import surface.SurfaceLayout
import selection.TextFieldController

/**
 * For kinds 3 and 4, changed is an absolute item index rather than flags.
 */
class SwitchContentLambda(
    val changed: Int,
    val kind: Int,
    val target: Any?
) : (Composer2, Int) -> Unit {
    override fun invoke(composer: Composer2, changedFlags: Int) {
        when (kind) {
            0 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                (target as LoopHost).content(composer, updated)
            }
            1 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                SurfaceLayout.draw(target as ComposeModifier, composer, updated)
            }
            2 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                SessionComposables.itemContent(target as MediaItem, composer, updated)
            }
            3 -> {
                val flags = changedFlags
                // Low two bits equal to 2 mean unchanged parameters, for example 6 gives false.
                val parametersChanged = (flags and 3) != 2
                val force = flags and 1
                val impl = composer as ComposerImpl
                // Skip the item when nothing changed
                if (impl.shouldExecute(force, parametersChanged)) {
                    val provider = target as ItemProvider
                    val intervals = provider.intervalContent.intervals
                    val index = changed
                    // Picks the interval whose range covers the index.
                    val interval = intervals.intervalAt(index)
                    // Converts the global index to one within the interval. For an interval
                    // starting at 10, index 13 becomes local index 3.
                    val localIndex = index - interval.startIndex
                    val item = (interval.value as ListInterval).item
                    // List items receive the provider's scope and flags 0.
                    item.invoke(provider.scope, localIndex, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                val flags = changedFlags
                val parametersChanged = (flags and 3) != 2
                val force = flags and 1
                val impl = composer as ComposerImpl
                // Skip the item when nothing changed
                if (impl.shouldExecute(force, parametersChanged)) {
                    val intervals = (target as GridItemProvider).intervalContent.intervals
                    val index = changed
                    val interval = intervals.intervalAt(index)
                    val localIndex = index - interval.startIndex
                    val item = (interval.value as GridInterval).item
                    // Grid items receive the shared GridScope.instance and fixed flags 6, unlike
                    // the 0 passed to list items.
                    item.invoke(GridScope.instance, localIndex, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            5 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                LayoutHelpers.wrap(target as ComposableBlock, composer, updated)
            }
            6 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                SelectionContainers.textFieldHandle(target as TextFieldController, composer, updated)
            }
            7 -> {
                val updated = ComposeSupport.updateFlags(changed or 1)
                (target as SelectionHost).content(composer, updated)
            }
            else -> {
                // Any kind above 7 or below 0 lands here.
                val updated = ComposeSupport.updateFlags(changed or 1)
                SetSealer.content(target as Function2<*, *, *>, composer, updated)
            }
        }
    }
}
