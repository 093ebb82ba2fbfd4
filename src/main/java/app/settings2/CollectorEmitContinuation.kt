/*
 * Keeps a paused emit call on a PrefSettingFlow alive: result takes the value it was resumed with,
 * and label records how far it got. Resuming sets label's top bit and re-enters emit with this
 * same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of PrefSettingFlow.emit
internal class CollectorEmitContinuation(private val flow: PrefSettingFlow, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
