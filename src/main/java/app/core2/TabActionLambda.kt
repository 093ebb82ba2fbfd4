package app.core2

import app.animation.SlideAnimation
import app.geometry.OffsetValue
import selection.TextFieldController

// LAMBDA: kind 0 creates a SlideAnimation for the controller; otherwise passes the offset event on to the controller
class TabActionLambda(
    private val owner: TextFieldController,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kind 0 ignores value and returns a new animation each call.
            0 -> return SlideAnimation(owner, 4)
            else -> {
                // Any kind other than 0 expects an OffsetValue; anything else throws
                // ClassCastException.
                val offset = (value as OffsetValue).packedValue
                owner.handleOffset()
                return Unit
            }
        }
    }
}
