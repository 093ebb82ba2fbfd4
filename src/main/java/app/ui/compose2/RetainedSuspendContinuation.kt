/*
 * Suspended state for an r4.t.f call. On resume it stores the result, sets the sign bit of label
 * and calls r4.t.f again with itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.compose2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetainedSuspendContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var stateHolder: G0.b_2? = null
    var value: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.value = result
        this.label = this.label or Int.MIN_VALUE
        return r4.t.f(null, this)
    }
}
