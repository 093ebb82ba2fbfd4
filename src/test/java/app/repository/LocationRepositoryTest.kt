/*
 * Checks the location repository that the application's object graph supplies, running under
 * Robolectric. The first test feeds a GPS fix through the shadow LocationManager and expects
 * getLocation to fail until fine-location permission is granted. The second saves a manual place
 * and reads back the auto-location flag, the place's name and its coordinates. deviceAt runs
 * before getLocation, so the shadow GPS provider is already enabled and holding a fix when the
 * repository asks.
 */
package app.repository

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Failure
import result.Success

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Taken from the application's graph, so the test exercises the same instance the app would
     * use; the cast throws ClassCastException while the test class is being built if the binding
     * has another type.
     */
    private val repository = (context as App).component.locationRepositoryProvider.get() as LocationRepository

    /**
     * Enables the GPS provider on the shadow LocationManager and simulates a fix at the given
     * coordinates, stamped with the current time. The fix is set whatever the permissions are, so
     * in the first test only the permission grant changes the outcome.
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

    @Test
    fun theDeviceLocationNeedsThePermission() = runBlocking {
        deviceAt(48.8566, 2.3522)
        // Without ACCESS_FINE_LOCATION, the same fix is expected to give a Failure result rather
        // than an exception.
        assertTrue(repository.getLocation() is Failure)

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // After the grant, the call is expected to return Success, and its data must match the
        // simulated coordinates to within 1e-9.
        val location = (repository.getLocation() as Success).data
        assertEquals(48.8566, location.latitude, 1e-9)
        assertEquals(2.3522, location.longitude, 1e-9)
    }

    @Test
    fun theChosenLocationIsKept() = runBlocking {
        // The device's location is used until the user turns it off
        assertEquals(Success(true), repository.observeLocations().first())
        assertEquals("", repository.observeSettings().first())

        // Each write is a suspend call that finishes before the reads below, so first() sees the
        // stored values and not the defaults.
        repository.setAutoLocation(false)
        repository.saveLatLng(LatLng(41.0082, 28.9784))
        repository.saveSelectedItem("Istanbul, Türkiye")

        assertEquals(Success(false), repository.observeLocations().first())
        assertEquals("Istanbul, Türkiye", repository.observeSettings().first())
        // Kept as floats
        val latLng = repository.getLastUserLatLng()
        // The 1e-5 tolerance absorbs float rounding: near 41 a Float can be a few millionths away
        // from 41.0082.
        assertEquals(41.0082, latLng.latitude, 1e-5)
        assertEquals(28.9784, latLng.longitude, 1e-5)
    }
}
