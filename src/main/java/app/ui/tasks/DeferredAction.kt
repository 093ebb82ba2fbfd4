/*
 * Runs one of three deferred jobs picked by kind. Kind 0 re-posts itself on the next animation
 * frame of the view in second until the check on the swipe behavior in first fails, and then calls
 * back only if the flag is set. Kind 1 hands a lifecycle event to a registry. Any other kind
 * delivers an item to a dispatch source's target together with the flag.
 */
package app.ui.tasks

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior
import dispatch.DispatchItem
import dispatch.DispatchSource

class DeferredAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private var flag: Boolean
) : Runnable {

    override fun run() {
        when (this.kind) {
            // Keeps settling the swipe drag and reports the dismissal once it has settled.
            0 -> {
                val behavior = this.first as SwipeDismissBehavior<*>
                val viewDragHelper = behavior.a

                if (viewDragHelper == null || !viewDragHelper.f()) {
                    if (this.flag) {
                        val callback = behavior.b
                        callback?.a(this.second as View)
                    }
                } else {
                    (this.second as View).postOnAnimation(this)
                }
            }
            // Hands the lifecycle event to the registry only once.
            1 -> if (!this.flag) {
                (this.second as LifecycleRegistry).handleLifecycleEvent(this.first as Lifecycle.Event)
                // Setting the flag after handling makes any later run of this same instance a
                // no-op.
                this.flag = true
            }
            else -> (this.first as DispatchSource).target.deliver(this.second as DispatchItem, this.flag)
        }
    }

    /**
     * Builds a kind 1 action with the flag cleared, so its first run hands the event over and
     * later runs do nothing.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(
        1,
        event,
        registry,
        false
    )
}
