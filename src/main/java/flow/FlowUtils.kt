package flow

import app.flow.transform.MutableEventFlow

// The view models' flows: a new flow of one-time events. Written from its caller (location.LocationViewModel).
object FlowUtils {
    fun <T> createEventFlow(): MutableEventFlow<T> = MutableEventFlow()
}
