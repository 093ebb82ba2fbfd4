/*
 * Feeds a producer channel from a PeriodicTimer that first fires after 15 seconds and then every
 * 15 seconds, and is cancelled when the channel closes.
 */
package app.prayer

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Timer

internal class PeriodicTickCoroutine {
    suspend fun run(scope: ProducerScope<Long>) {
        val timer = PeriodicTimer(scope)
        Timer().scheduleAtFixedRate(timer, 15 * 1000, 15 * 1000)
        scope.awaitClose { timer.cancel() }
    }
}
