package app.flow3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] into [block] while the fragment's view is started. */
fun <T> Fragment.observe(flow: Flow<T>, block: suspend (T) -> Unit) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch { collectWithLifecycle(flow, owner, Lifecycle.State.STARTED, block) }
}
