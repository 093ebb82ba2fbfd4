package flowutils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import flows.collectWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into [block] while this owner's lifecycle is started; stopped, the collection halts and starts
 * again on the next start. QuranFragment's name of `flows.collectWithLifecycle`, which it calls.
 */
fun <T> LifecycleOwner.launchOnHalted(flow: Flow<T>, block: suspend (T) -> Unit): Job =
    flow.collectWithLifecycle(this, Lifecycle.State.STARTED, block)
