/*
 * Runs an endless per-frame loop as a suspending function on a coroutine scope. Each pass builds a
 * FrameStep that shares one float holder with the state, host and scope, then runs it through the
 * frame clock taken from the current coroutine context. After each frame the holder is checked: a
 * value of exactly zero makes the loop suspend until the observed flow emits, then it continues.
 */
package app.core

import app.flow.transform.FlowUtils
import kotlinx.coroutines.CoroutineScope
import platform.AnimationPolicy
import runtime.ComposeSupport
import runtime.FrameClocks
import runtime.LoopState
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

class FloatLoopSuspend(
    val state: LoopState,
    val host: LoopHost
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val scale = Ref.FloatRef()
        // Starting at 1 lets the first frame run without waiting, and the holder is read only
        // after withFrame has run.
        scale.element = 1.0f
        while (true) {
            val step = FrameStep(state, host, scale, scope)
            val context = coroutineContext
            // A policy element in the context is rejected
            check(context[AnimationPolicy.key] == null) { throw ClassCastException() }
            val clock = FrameClocks.clockOf(context)
            clock.withFrame(step)
            val value = scale.element
            // This is an exact comparison: any nonzero value, however small, goes straight to the
            // next frame.
            if (value == 0.0f) {
                // Wait on the observed flow before the next frame
                val flow = ComposeSupport.observeAsFlow(RefreshSurveyAction(scope, 0))
                val result = LayoutResult(2, null)
                FlowUtils.awaitFirst(flow, result)
            }
        }
    }
}
