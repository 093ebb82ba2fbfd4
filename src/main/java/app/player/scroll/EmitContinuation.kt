/*
 * Keeps the suspended state of a ResultCollector.emit call so that the call can resume where it
 * stopped. The public fields hold emit's locals across a suspension. invokeSuspend stores the
 * delivered result, marks state, and calls emit again with this object, so that emit reads the
 * fields back instead of starting over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.player.scroll

import app.flow.transform.j_2
import android.content.Context
import app.core2.ResultCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    @JvmField val collector: ResultCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var pageIndex: Int = 0

    @JvmField
    var totalCount: Int = 0

    @JvmField
    var itemIndex: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var state: Int = 0

    @JvmField
    var savedCollector: ResultCollector? = null

    @JvmField
    var action: j_2<Any?>? = null

    @JvmField
    var items: List<*>? = null

    @JvmField
    var resultList: ArrayList<Any?>? = null

    @JvmField
    var sortedList: ArrayList<Any?>? = null

    @JvmField
    var buffer: Array<Any?>? = null

    @JvmField
    var elements: Array<Any?>? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var names: ArrayList<Any?>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and leaves the lower bits intact, which marks the next emit call as a
        // resume of the saved state.
        state = state or Int.MIN_VALUE
        // Re-enters the collector's emit with this continuation so it resumes from its saved state
        val emit = ResultCollector::emit as (ResultCollector, Any?, Continuation<Any?>) -> Any?
        return emit(collector, null, this)
    }
}
