package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow into [block] in the scope of [owner], while its lifecycle is at least [minState]
 * (app.flow3.collectWithLifecycle). The screens' collectors under other names (flows.collectLaunch,
 * flow.collectIn, app.flow3.collectFlow, ...) are this one.
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    block: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    app.flow3.collectWithLifecycle(this@collectWithLifecycle, owner, minState, block)
}
