/*
 * Adapts a no-argument action to the p_2 callback, ignoring the event.
 */
package signup

import X0.o_2
import X0.p_2

class EventCallbackAdapter(
    val action: () -> Unit
) : p_2 {
    override fun a(event: o_2) {
        action()
    }
}
