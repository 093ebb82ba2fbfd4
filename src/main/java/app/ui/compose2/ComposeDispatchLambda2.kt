/*
 * Defers one of four composable renders until a composer is available. The object stores target,
 * arg, state, content, flags and a selector. invoke casts them back and calls errorPanel,
 * PageData.render, ChapterVerses.render or the stored ComposableLambda's call.
 */
package app.ui.compose2

import app.animation.PageData
import app.animation.QuranSettingsRepository
import app.core.ComposeSupport
import app.core.Composer2
import app.lambda.ComposableLambda
import app.modifier.ComposeModifier
import app.screen.ChapterVerses
import app.screen.NavDestination
import app.screen.ScreenCallbacks
import app.screen.ScreenConfig
import app.search.SearchHolder
import kotlin.reflect.KProperty0

/**
 * Only the secondary constructor fixes the selector, to 1. Callers of this public constructor
 * choose it themselves, and any value other than 0, 1 or 2 reaches the else branch, which casts
 * target to ComposableLambda.
 */
class ComposeDispatchLambda2(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val state: Any?,
    @JvmField val content: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val selector: Int
) : Function2<Composer2, Int, Unit> {

    /**
     * contentColor is stored as arg and isLoading as state, which is the order in which branch 1
     * casts them back.
     */
    constructor(
        onSearchClick: KProperty0<*>,
        isLoading: ComposeModifier,
        contentColor: QuranSettingsRepository,
        content: Function2<*, *, *>,
        changedFlags: Int
    ) : this(onSearchClick, contentColor, isLoading, content, changedFlags, 1)

    /**
     * p2 is not read; only the stored changedFlags reach the callee.
     */
    override fun invoke(p1: Composer2, p2: Int) {
        when (selector) {
            0 -> ComposeSupportFunctions.errorPanel(
                target as ObserveError,
                arg as Function0<Unit>,
                state as ComposeModifier,
                content as SearchHolder,
                p1,
                ComposeSupport.updateChangedFlags(changedFlags or 1)
            )
            1 -> PageData.render(
                target as KProperty0<*>,
                state as ComposeModifier,
                arg as QuranSettingsRepository,
                content as Function2<*, *, *>,
                p1,
                ComposeSupport.updateChangedFlags(changedFlags or 1)
            )
            2 -> ChapterVerses.render(
                target as ScreenConfig,
                arg as ScreenCallbacks,
                state as NavDestination,
                content as ComposableLambda,
                p1,
                ComposeSupport.updateChangedFlags(changedFlags or 1)
            )
            // here the low bit is set after the flags are updated
            else -> (target as ComposableLambda).call(
                arg,
                state,
                content,
                p1,
                ComposeSupport.updateChangedFlags(changedFlags) or 1
            )
        }
    }
}
