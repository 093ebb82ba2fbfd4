// ContinuationImpl is internal to the Kotlin runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.quran.ui

import app.flow.FlowDispatcher
import app.playback.PlaybackState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the saved state of a suspended FlowDispatcher.emit call. On resume, invokeSuspend stores
 * the incoming result, sets the sign bit of label to mark the call as a resumption, and re-enters
 * emit with this same object so that it carries on from its saved label.
 */
class EmitContinuation2(flow: FlowDispatcher, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var collector: af.j_2<*>? = null
    var result: Result<Any?> = Result.success(null)
    var stateHolder: PlaybackState? = null
    var label: Int = 0
    val flow: FlowDispatcher = flow

    final override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = (label or Integer.MIN_VALUE)
        return flow.emit(null, this)
    }
}
