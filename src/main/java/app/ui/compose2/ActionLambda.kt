/*
 * A no-argument callback whose behavior depends on variant. Variant 0 runs the action only when
 * enabled, and 1 calls the action with the negated flag. Variant 2, when enabled, sends Unit
 * through the value returned by the target's i(). Any other variant passes the flag to setEnabled
 * on the target.
 */
package app.ui.compose2

class ActionLambda(
    private val variant: Int,
    private val action: Any,
    private val enabled: Boolean
) : () -> Unit {
    constructor(
        action: () -> Unit,
        enabled: Boolean
    ) : this(0, action, enabled)

    constructor(
        enabled: Boolean,
        target: R.f_2
    ) : this(2, target, enabled)

    override fun invoke() {
        when (this.variant) {
            0 -> {
                if (enabled) {
                    (action as () -> Unit)()
                }
            }
            1 -> {
                (action as (Boolean) -> Unit)(!this.enabled)
            }
            2 -> {
                if (this.enabled) {
                    val events = (this.action as R.f_2).i()
                    // Nothing is sent when the target's i() returns null.
                    if (events != null) {
                        (events as af.l0_2).d(Unit)
                    }
                }
            }
            else -> {
                (this.action as f.d_2).setEnabled(this.enabled)
            }
        }
    }
}
