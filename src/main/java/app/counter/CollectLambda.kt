/*
 * When invoked, it first awaits through the owner's emitter holder, then collects the owner's
 * store flow, buffered, into a Collector.
 */
package app.counter

import app.flow.Collector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer

class CollectLambda(private val owner: CounterOwner) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (owner.emitterHolder.awaitable as Xe.u_2).t()
        val flow = owner.store().flow.buffer(-1)
        flow.collect(Collector(owner, 19))
    }
}
