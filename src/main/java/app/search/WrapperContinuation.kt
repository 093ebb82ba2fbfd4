/*
 * Holds the saved state for IntCounterTwoContinuation.perform: its locals, the resume result and a
 * label. When resumed, it calls perform again and passes itself as the continuation.
 */
package app.search

import kotlin.coroutines.jvm.internal.ContinuationImpl

class WrapperContinuation(
    completion: IntCounterTwoContinuation,
    `$completion`: ContinuationImpl,
) : ContinuationImpl(`$completion`) {
    @JvmField
    val `$completion`: IntCounterTwoContinuation = completion

    @JvmField
    var `L$0`: IntCounterTwoContinuation? = null

    @JvmField
    var `$listener`: Function<*>? = null

    @JvmField
    var `$action`: Function0<*>? = null

    @JvmField
    var `F$0`: Float = 0f

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Sets the sign bit of label and keeps its lower bits before handing this object back to
        // perform.
        this.label = label or Integer.MIN_VALUE
        return `$completion`.perform(null, null, this)
    }
}
