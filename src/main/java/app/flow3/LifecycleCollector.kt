package app.flow3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Collects [flow] into [block] only while the lifecycle of [owner] is at least in [minState].
 */
suspend fun <T> collectWithLifecycle(
    flow: Flow<T>,
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    block: suspend (T) -> Unit
) {
    val lifecycle = owner.lifecycle
    // flowWithLifecycle cancels the upstream collection whenever the lifecycle falls below
    // minState and starts it again on return, so a cold upstream is collected anew each time.
    val result = flow.flowWithLifecycle(lifecycle, minState)
    result.collect { block(it) }
}

/**
 * The block that a screen launches in its view's lifecycle scope: it collects [flow] into [block] while
 * the lifecycle of [owner] is at least in [minState] (the form in which the screens call it).
 */
class LifecycleCollector<T>(
    private val flow: Flow<T>,
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val block: suspend (T) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used: collection runs in the calling coroutine and suspends until the
     * lifecycle-bound flow completes or the caller is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collectWithLifecycle(flow, owner, minState, block)
    }
}
