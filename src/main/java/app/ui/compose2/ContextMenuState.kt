/*
 * Holds the menu status in an observable value that starts as InitialMenuStatus. Equality, hashing
 * and toString all read the current status, so two instances compare equal while their statuses
 * match.
 */
package app.ui.compose2

class ContextMenuState {
    val status: b0.l0_2 = b0.b_2.i(InitialMenuStatus)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is ContextMenuState && (other.status.getValue() as MenuStatus) == (this.status.getValue() as MenuStatus)
    }

    override fun hashCode(): Int {
        return (this.status.getValue() as MenuStatus).hashCode()
    }

    override fun toString(): String {
        return "ContextMenuState(status=" + (this.status.getValue() as MenuStatus) + ")"
    }
}
