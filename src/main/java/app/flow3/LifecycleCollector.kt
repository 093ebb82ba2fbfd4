package app.flow3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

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
    val result = flow.flowWithLifecycle(lifecycle, minState)
    result.collect { block(it) }
}
