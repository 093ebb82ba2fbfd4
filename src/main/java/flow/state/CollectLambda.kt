/*
 * Collects the owner's content flow into a Collector that wraps the handler sink, run as a
 * suspending extension on a CoroutineScope.
 */
package flow.state

import app.flow.Collector
import app.flow.ChannelSink
import kotlinx.coroutines.CoroutineScope

class CollectLambda(
    val owner: FlowScope,
    val handler: ChannelSink
) {
    suspend operator fun CoroutineScope.invoke() = invokeSafe(owner, handler)

    private suspend fun invokeSafe(owner: FlowScope, collector: ChannelSink) {
        owner.content.collect(Collector(collector, 11))
    }
}
