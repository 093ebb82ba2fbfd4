/*
 * Shows CompassFragment inside MainActivity, sets the qibla bearing on QiblaViewModel, then sends
 * rotation-vector events through the shadow SensorManager and reads the arrow's rotation and the
 * visibility of the facing text. The arrow turns by the bearing minus the heading, taken the
 * shorter way round, and the facing text shows while that difference stays within a tolerance. The
 * sensor is added before the activity is set up.
 */
package app.compass

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.qibla.QiblaViewModel
import com.melvanex.quran.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CompassFragmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)

    // The device lying flat, turned [heading] degrees clockwise from north
    private fun headTo(heading: Double) {
        // A turn by angle θ about the vertical axis is the quaternion (0, 0, sin θ/2, cos θ/2);
        // the heading is negated because it runs clockwise. A heading of 30 gives half = −15°, so
        // the values are (0, 0, −0.259, 0.966).
        val half = Math.toRadians(-heading) / 2
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(rotationVector)
                .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
        )
        // Runs whatever the listener posted to the main thread before the assertions read the
        // views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theArrowTurnsByTheBearingLessTheHeading() {
        shadowOf(sensorManager).addSensor(rotationVector)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Injected by the object graph as it attaches; the qibla tab's view model in the activity's store
        val compass = CompassFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, compass).commitNow()
        // 119 is the bearing; each arrow value below is 119 minus the heading.
        ViewModelProvider(activity, compass.viewModelFactory)[QiblaViewModel::class.java].bearingState.value = 119f
        shadowOf(Looper.getMainLooper()).idle()

        headTo(30.0)
        // 119 − 30 = 89, well outside the tolerance.
        assertEquals(89f, compass.arrow.rotation, 0.05f)
        assertFalse(compass.facingText.isVisible)

        // Within the tolerance on either side the user faces the qibla
        headTo(116.0)
        // 119 − 116 = 3 and 119 − 123 = −4 both count as facing.
        assertEquals(3f, compass.arrow.rotation, 0.05f)
        assertTrue(compass.facingText.isVisible)
        headTo(123.0)
        assertEquals(-4f, compass.arrow.rotation, 0.05f)
        assertTrue(compass.facingText.isVisible)

        headTo(112.0)
        // 119 − 112 = 7 already lies outside, so the tolerance is below 7 degrees.
        assertFalse(compass.facingText.isVisible)
        // The shorter way round: from 300° the arrow turns 179° clockwise
        headTo(300.0)
        // 119 − 300 = −181, which wraps by 360 to 179.
        assertEquals(179f, compass.arrow.rotation, 0.05f)
    }
}
