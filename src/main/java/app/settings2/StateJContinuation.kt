/*
 * Saves a suspended LocationStore.isManualLocationEnabled call. When resumed, it records the value
 * in result, sets label's top bit and re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of LocationStore.isManualLocationEnabled
internal class StateJContinuation(private val store: LocationStore, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return store.isManualLocationEnabled(this)
    }
}
