/*
 * Carries a suspended TransformingCollector.emit call. When resumed, it keeps the resumed value in
 * result, sets label's top bit while leaving the recorded step in the low bits, and hands itself
 * back to emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import app.quran.ui.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of TransformingCollector.emit
internal class FlowEmitContinuation(private val collector: TransformingCollector, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
