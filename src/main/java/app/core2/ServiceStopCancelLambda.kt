/*
 * Calls onStop on the owner when kind is 0, and onCancel otherwise.
 */
package app.core2

// LAMBDA: fun onStop() (0) / fun onCancel()
class ServiceStopCancelLambda(
    private val owner: ServiceHost,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Any nonzero kind selects onCancel.
            0 -> owner.onStop()
            else -> owner.onCancel()
        }
    }
}
