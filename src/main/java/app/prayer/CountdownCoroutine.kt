/*
 * Drives a producer channel with a CountdownTimer, which is started at once and cancelled when the
 * channel closes.
 */
package app.prayer

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class CountdownCoroutine(private val length: Long) {
    suspend fun run(scope: ProducerScope<Long>) {
        val counter = CountdownTimer(length, scope)
        counter.start()
        scope.awaitClose { counter.cancel() }
    }
}
