/*
 * Kinds 0 and 1 wrap the controller in ControllerDisposeAction; any other kind returns whether key
 * differs from currentValue.
 */
package app.core

/** Kind-dispatched state lambdas. */
class StateLambda(
    val controller: ScreenController,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = when (kind) {
        0 -> ControllerDisposeAction(controller, 0)
        1 -> ControllerDisposeAction(controller, 1)
        else -> key != controller.currentValue.value
    }
}
