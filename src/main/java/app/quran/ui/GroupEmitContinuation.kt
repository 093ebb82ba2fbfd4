// ContinuationImpl is internal to the Kotlin runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.quran.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the saved state of a suspended TransformingCollector.emit call. invokeSuspend records the
 * resumed result, ORs the sign bit into label so the call counts as a resumption, and then calls
 * emit again with this object.
 */
class EmitContinuation3(flow: TransformingCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    val flow: TransformingCollector

    init {
        this.flow = flow
    }

    final override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        this.label = (this.label or Integer.MIN_VALUE)
        return this.flow.emit(null, this)
    }

    var result: Result<Any?> = Result.success(null)
}
