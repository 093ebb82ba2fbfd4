/*
 * Drives QiblaViewModel under Robolectric with a simulated GPS fix and a simulated rotation-vector
 * sensor, then checks the bearing and compass updates it publishes. qiblaBearingFrom places the
 * device, makes a fresh view model, collects its locationEvents while LocationBearingCollector
 * runs on it, and compares the view model's bearing state with Location.bearingTo toward
 * QIBLA_LOCATION. The compass test sets the bearing state by hand and reads a single RotateUpdate
 * from compassFlow after one sensor event.
 */
package app.qibla

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.download2.ServiceProvider
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class QiblaViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val component = (context as App).component

    // As the qibla tab's view-model factory makes it (ViewModelInjector)
    private fun viewModel() = ServiceProvider(
        component.analyticsManagerProvider, component.locationRepositoryProvider, component.networkMonitorProvider, component.appContextHolderProvider, 6
    ).get() as QiblaViewModel

    /**
     * The provider is enabled before the fix is simulated, so the shadow LocationManager keeps the
     * fix as the GPS provider's last location and passes it to its listeners.
     */
    private fun deviceAt(latitude: Double, longitude: Double) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    // The bearing from the device's location to the Kaaba, clockwise from north in [0, 360)
    private fun qiblaBearingFrom(latitude: Double, longitude: Double): Float = runBlocking {
        deviceAt(latitude, longitude)
        val viewModel = viewModel()
        val located = mutableListOf<Location>()
        // Unconfined with UNDISPATCHED subscribes to locationEvents at once, before
        // LocationBearingCollector runs; a plain launch inside runBlocking would not start until
        // the body suspends, and events emitted before then could be missed.
        val collecting = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            viewModel.locationEvents.collect { located += it }
        }
        LocationBearingCollector(viewModel)()
        // The collection never ends by itself, and runBlocking waits for its children, so it has
        // to be cancelled.
        collecting.cancel()
        assertEquals(LatLng(latitude, longitude), viewModel.latLngState.value)
        // bearingTo gives degrees in (-180, 180]; adding 360 and taking the remainder maps them to
        // [0, 360), so -64.85 becomes 295.15.
        val bearing = (located.single().bearingTo(QiblaViewModel.QIBLA_LOCATION) + 360f) % 360f
        // The compass turns its arrow to that bearing
        assertEquals(bearing, (viewModel.bearingState.value + 360f) % 360f, 1e-3f)
        bearing
    }

    @Test
    fun theQiblaBearingIsTheGreatCircleBearingToTheKaaba() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Paris and Jakarta: 119.2° and 295.2° by the great circle
        assertEquals(119.16f, qiblaBearingFrom(48.8566, 2.3522), 0.5f)
        assertEquals(295.15f, qiblaBearingFrom(-6.2088, 106.8456), 0.5f)
    }

    @Test
    fun theCompassHeadingComesWithTheQiblaBearing() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotationVector)
        val viewModel = viewModel()
        viewModel.bearingState.value = 119f
        val updates = mutableListOf<CameraUpdate>()
        viewModel.viewModelScope.launch { viewModel.compassFlow.collect { updates += it } }
        // Running the main looper starts the collection, so its sensor listener is registered
        // before the event is sent.
        shadowOf(Looper.getMainLooper()).idle()

        // The device turned 30° clockwise from north, lying flat
        val half = Math.toRadians(-30.0) / 2
        // A rotation of theta about the z axis is the quaternion (0, 0, sin(theta/2),
        // cos(theta/2)); with theta at -30° the half angle is -15° and the values are about (0, 0,
        // -0.259, 0.966), which reads as an azimuth of 30°.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(rotationVector)
                .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
        )
        shadowOf(Looper.getMainLooper()).idle()

        val update = updates.single() as RotateUpdate
        assertEquals(30f, update.azimuth, 0.01f)
        assertEquals(119f, update.qiblaDirectionAngle, 0f)
    }
}
