package app.prayer

import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.channels.ProducerScope

// Sends the milliseconds left of length every second, from now, and closes the channel when they are up.
internal class CountdownTimer(private val length: Long, private val scope: ProducerScope<Long>) {
    private val timer = Timer()

    fun start() {
        val end = System.currentTimeMillis() + length
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val left = end - System.currentTimeMillis()
                if (left <= 0) {
                    scope.trySend(0L)
                    scope.channel.close()
                    timer.cancel()
                } else {
                    scope.trySend(left)
                }
            }
        }, 0, 1000)
    }

    fun cancel() {
        timer.cancel()
    }
}
