/*
 * Keeps the argument in result, then emits null through the owning W_2 on each call.
 */
package app.home

import app.flow.transform.W_2

internal class CollectContinuationAlt(
    private val owner: W_2
) {
    internal var result: Any? = null

    suspend operator fun invoke(result: Any?) {
        this.result = result
        owner.emit(null)
    }
}
