/*
 * Runs a producer block in a child scope with a ScopedCollector over the sink, then reports
 * completion or failure to that sink.
 */
package flow.state

import app.flow.ChannelSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ProducerLambda(
    val handler: ChannelSink,
    val block: suspend (ScopedCollector) -> Unit
) {
    suspend operator fun CoroutineScope.invoke() = safeCollect(handler, block)

    private suspend fun CoroutineScope.safeCollect(
        collector: ChannelSink,
        block: suspend (ScopedCollector) -> Unit
    ) {
        try {
            coroutineScope {
                block(ScopedCollector(this, collector))
            }
            // Reached only after every child coroutine launched by the block has finished, because
            // coroutineScope waits for them.
            collector.complete(null)
        } catch (e: Throwable) {
            collector.fail(false, e)
        }
    }
}
