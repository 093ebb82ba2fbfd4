/*
 * Opens LocationMapFragment inside a real MainActivity under Robolectric and checks the map with
 * and without a simulated GPS fix. openMapPage sets up the activity, adds the fragment with
 * commitNow and then calls settle. settle runs the main looper so the map and location work can
 * finish before the assertions. Each test builds its own activity controller, which close then
 * tears down.
 */
package app.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationMapFragmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The controller is only built here; setup runs in openMapPage, so a test can grant
     * permissions and set the location before the activity starts.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    // Gone at the end, so that no later test's night-mode change recreates it
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    // The map page in MainActivity, sharing the qibla tab's view model that the activity keeps (the object graph
    // injects the page as it attaches)
    private fun openMapPage(): LocationMapFragment {
        val activity = controller.setup().get()
        val map = LocationMapFragment()
        // commitNow attaches the fragment synchronously, so its view and map exist before settle
        // runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, map).commitNow()
        settle()
        return map
    }

    private fun settle() {
        // Three rounds of a real 50 ms sleep followed by one second of looper time. The sleeps let
        // work on other threads post back to the main thread between rounds.
        repeat(3) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun theMapShowsTheUserAndTheKaaba() {
        // Permissions, location, the GPS provider and a Paris fix are all set before the page
        // opens, so the fragment finds them on its first request.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8566
            longitude = 2.3522
            time = System.currentTimeMillis()
        })

        val map = openMapPage()
        val googleMap = map.googleMap!!
        val paris = LatLng(48.8566, 2.3522)
        // The user's two markers and the Kaaba's; the camera on the user at 80% of the maximum zoom
        assertEquals(listOf(paris, paris, LatLng(21.422487, 39.826206)), googleMap.markers.map { it.position })
        assertEquals(paris, googleMap.cameraPosition.target)
        // The 0.001 delta allows for float rounding in the 0.8 factor.
        assertEquals(googleMap.maxZoomLevel * 0.8f, googleMap.cameraPosition.zoom, 0.001f)
        // The shared view model holds the same user position that the markers show.
        assertEquals(paris, map.viewModel.latLngState.value)
        assertFalse(map.binding.errorText.isVisible)
    }

    @Test
    fun withoutALocationTheMapSaysSo() {
        // No permission or location is set in this test, so the page shows its error text and adds
        // no markers.
        val map = openMapPage()
        assertTrue(map.binding.errorText.isVisible)
        assertEquals("TURN ON THE DEVICE'S LOCATION", map.binding.errorText.text.toString())
        assertTrue(map.googleMap!!.markers.isEmpty())
    }
}
