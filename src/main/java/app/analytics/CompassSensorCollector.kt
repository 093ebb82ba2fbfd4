/*
 * Turns compass sensor readings into values on a coroutine channel. collect builds a
 * CompassSensorListener whose callback offers each update with trySend, and registers the listener
 * for whichever sensors it found. It then suspends in awaitClose and unregisters the listener once
 * the channel closes.
 */
package app.analytics

import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class CompassSensorCollector(private val owner: AppContextHolder) {

    // Registers the compass listener and keeps it registered until the channel is closed.
    suspend fun collect(
        emitter: ProducerScope<@JvmSuppressWildcards LocationUpdate?>,
    ) {
        val context = owner.context
        val listener = CompassSensorListener(context) {
            // Callback invoked by the sensor listener
            emitter.trySend(it)
        }
        // Usable with the rotation-vector sensor alone, or with the accelerometer and magnetometer
        // together; either of those two without the other is not enough.
        val listenerIsUsable =
            listener.rotationVector.value != null ||
                    (listener.accelerometer.value != null && listener.magnetometer.value != null)

        val registeredListener = if (listenerIsUsable) {
            Log.d("b", "start compass")
            listener.apply {
                threshold = 0.01f
                accelWeight = 0.7f
                magWeight = 0.7f

                // Register every available sensor, sampling period in microseconds
                rotationVector.value?.let {
                    // 10000 µs is a 10 ms sampling period, about 100 readings per second,
                    // requested for each sensor.
                    sensorManager().registerListener(listener, it, 10000)
                }

                accelerometer.value?.let {
                    sensorManager().registerListener(listener, it, 10000)
                }

                magnetometer.value?.let {
                    sensorManager().registerListener(listener, it, 10000)
                }
            }
        } else {
            // Nothing is registered here, yet collect still waits in awaitClose, so the channel
            // stays open without emitting.
            null
        }
        // Make sure to unregister
        emitter.awaitClose {
            registeredListener?.let { it.sensorManager().unregisterListener(it) }
        }
    }
}
