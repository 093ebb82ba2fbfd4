/*
 * Wraps one of two checks on a VisibilityScope as a no-argument Boolean function, chosen by kind.
 */
package app.core

import transition.ExitState

class StateCheckLambda(
    val owner: VisibilityScope,
    val kind: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (kind) {
            0 -> owner.evaluate()
            else -> {
                val scope: VisibilityScope = owner
                // For any kind other than 0, this is true only when the source's current state and
                // the scope's state value are both PostExit.
                val current = scope.source.currentState()
                val exit = ExitState.PostExit
                current == exit && scope.state.getValue() == exit
            }
        }
    }
}
