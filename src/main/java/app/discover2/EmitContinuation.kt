/*
 * Holds the resumable state for a suspended call to the collector's emit: on resumption it stores
 * the result, sets the label's sign bit and calls emit again with itself.
 */
package app.discover2

import app.flow.transform.j_2
import app.flow.FlowDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
	val collector: FlowDispatcher<Any, *>,
	continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
	var result: Any? = null
	var stateIndex = 0
	var item: j_2<*>? = null
	var items: List<*>? = null

	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// Sign bit marks the label as a resumed call for emit
		stateIndex = stateIndex or Int.MIN_VALUE
		return collector.emit(null, this)
	}
}
