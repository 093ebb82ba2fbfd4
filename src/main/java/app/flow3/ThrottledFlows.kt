package app.flow3

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/**
 * Debounces emissions so that values arriving within 250 ms of the previous
 * one are delayed by the remaining part of that interval.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.throttle(): Flow<T> {
    // The 250 ms head start makes the first value's delay 0.
    var lastEmitTime = System.currentTimeMillis() - 250L
    return debounce {
        val now = System.currentTimeMillis()
        val elapsed = now - lastEmitTime
        // Values 100 ms apart give remaining = 150, so the later one is held 150 ms; one arriving
        // 300 ms after the last waits 0.
        val remaining = 250L - elapsed
        lastEmitTime = now
        if (remaining > 0) remaining else 0L
    }
}
