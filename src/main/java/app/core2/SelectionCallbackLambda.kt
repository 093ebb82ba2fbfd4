package app.core2

import app.core.RemoveCallbackHandle
import app.selection.SelectionState

// LAMBDA: kind 0 stores the new selection state and passes it to the callback;
// otherwise registers the callback and returns a RemoveCallbackHandle for it
class SelectionCallbackLambda(
    private val holder: SelectionHolder?,
    private val callback: ((Any?) -> Any?)?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val selection = value as SelectionState?
                if (holder != null) {
                    // With a null holder nothing is stored, but the callback still receives the
                    // selection.
                    holder.state.value = selection
                }
                callback?.invoke(selection)
                return Unit
            }
            else -> {
                val callbacks = holder!!.list
                callbacks.add(callback)
                // Other kinds require a non-null holder; a null callback is added to the list and
                // passed to the handle as is.
                return RemoveCallbackHandle(11, holder, callback)
            }
        }
    }
}
