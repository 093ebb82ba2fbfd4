/*
 * Turns sensor events into compass updates for onUpdate. Rotation-vector events give a heading
 * directly. When there is no rotation-vector sensor, the heading comes from the smoothed
 * accelerometer and magnetometer vectors once both have arrived. Every accelerometer event also
 * reports the smoothed tilt. A heading is passed on only when it differs from the last one passed
 * by more than threshold.
 */
package app.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

// Turns the device's sensors into compass readings: the heading from the rotation vector (or from the
// accelerometer and the magnetometer, smoothed by their weights), and the tilt from the accelerometer.
internal class CompassSensorListener(
    private val context: Context,
    private val onUpdate: (LocationUpdate) -> Unit,
) : SensorEventListener {

    /**
     * Lazy, so the sensor lookup happens on first use. A null value means the device lacks that
     * sensor, which sends onSensorChanged to the accelerometer-plus-magnetometer path.
     */
    val rotationVector = lazy { sensorManager().getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) }
    val accelerometer = lazy { sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    val magnetometer = lazy { sensorManager().getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) }

    // The smallest change of the heading (degrees) that is passed on
    var threshold = 0f

    // How much of each new reading goes into the smoothed one (1 = no smoothing)
    var accelWeight = 1f
    var magWeight = 1f

    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    /**
     * The flags make the first reading of each sensor count whole, with weight 1, instead of being
     * blended with the zero-filled arrays.
     */
    private var hasGravity = false
    private var hasGeomagnetic = false
    private var lastHeading: Float? = null

    fun sensorManager(): SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                SensorManager.getRotationMatrixFromVector(rotation, event.values)
                emitHeading(rotation)
            }
            Sensor.TYPE_ACCELEROMETER -> {
                // With accelWeight 0.2, a stored x of 9.0 and a new x of 10.0, the smoothed x is
                // 9.0×0.8 + 10.0×0.2 = 9.2.
                smooth(gravity, event.values, if (hasGravity) accelWeight else 1f)
                hasGravity = true
                onUpdate(LocationUpdatePoint(gravity[0], gravity[1]))
                if (rotationVector.value == null && hasGeomagnetic &&
                    SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)
                ) emitHeading(rotation)
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                smooth(geomagnetic, event.values, if (hasGeomagnetic) magWeight else 1f)
                hasGeomagnetic = true
                if (rotationVector.value == null && hasGravity &&
                    SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)
                ) emitHeading(rotation)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun smooth(into: FloatArray, values: FloatArray, weight: Float) {
        for (i in 0..2) into[i] = into[i] * (1 - weight) + values[i] * weight
    }

    private fun emitHeading(rotation: FloatArray) {
        val orientation = SensorManager.getOrientation(rotation, FloatArray(3))
        // getOrientation gives the azimuth in radians, which becomes −180..180 degrees and is then
        // shifted into 0..360. For example, −90° becomes 270°.
        val heading = ((Math.toDegrees(orientation[0].toDouble()) + 360) % 360).toFloat()
        val last = lastHeading
        // The difference is not wrapped around north, so going from 359° to 1° counts as 358°.
        // With the default threshold of 0, any change passes but an identical heading is dropped.
        if (last == null || abs(heading - last) > threshold) {
            lastHeading = heading
            onUpdate(LocationUpdateWithAccuracy(heading))
        }
    }
}
