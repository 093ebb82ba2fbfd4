/*
 * Coroutine body that waits 650 milliseconds, calls b on the controller, then sets the shared
 * boolean state to true.
 */
package signup

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VerifyEmailDelayJob(
    val controller: s0.t,
    val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(650L)
        controller.b()
        state.value = true
    }
}
