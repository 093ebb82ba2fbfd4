/*
 * Runs a producer block in the caller's own scope with a ScopedCollector over the sink; it calls
 * neither complete nor fail, so exceptions from the block reach the caller.
 */
package flow.state

import app.flow.ChannelSink
import kotlinx.coroutines.CoroutineScope

class ScopedCollectLambda(
    val handler: ChannelSink,
    val block: suspend (ScopedCollector) -> Unit
) {
    suspend operator fun CoroutineScope.invoke() = safeCollect(handler, block)

    private suspend fun CoroutineScope.safeCollect(
        collector: ChannelSink,
        block: suspend (ScopedCollector) -> Unit
    ) {
        block(ScopedCollector(this, collector))
    }
}
