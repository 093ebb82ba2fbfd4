/*
 * Runs LocationWorker through the app's object graph under Robolectric, with the device's location
 * and permission set through shadows, and checks what it writes to LocationStore. A third test
 * calls LocationChangeUseCase directly against a saved position. Each test reads the store only
 * after doWork has returned.
 */
package com.melvanex.quran.presentation.utils.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.prayer.times.LocationChangeUseCase
import app.prayer.times.LocationParams
import com.google.android.gms.maps.model.LatLng
import app.repository.LocationRepository
import app.settings2.LocationStore
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationWorkerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The cast holds because Robolectric creates the manifest's App as the application.
     */
    private val component = (context as App).component
    private val store = component.locationPreferencesProvider.get() as LocationStore

    // The worker injects itself through the object graph
    private fun runWorker(): ListenableWorker.Result =
        runBlocking { TestListenableWorkerBuilder<LocationWorker>(context).build().doWork() }

    @Test
    fun theWorkerStoresTheDevicesLocation() = runBlocking {
        // Without this grant the worker fails and stores nothing, as the second test shows.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.40
            time = 1_700_000_000_000L
        }
        // The fix's own time is checked after the run, so the worker is expected to keep that time
        // and not the time of the run.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        assertEquals(ListenableWorker.Result.success(), runWorker())
        val stored = store.getLastBackgroundLocation()!!
        assertEquals(52.52, stored.latitude, 1e-9)
        assertEquals(13.40, stored.longitude, 1e-9)
        assertEquals(1_700_000_000_000L, stored.time)
    }

    @Test
    fun withoutAPermissionNothingIsStoredAndTheWorkFails() = runBlocking {
        // No permission is granted and no fix is set here, so the worker has nothing to read.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertNull(store.getLastBackgroundLocation())
    }

    @Test
    fun aLocationCountsAsChangedWhenFarAwayOrDaysLater() = runBlocking {
        val repository = component.locationRepositoryProvider.get() as LocationRepository
        // The saved point is the reference that each later position is compared with.
        repository.saveLatLng(LatLng(52.52, 13.40))
        val changes = LocationChangeUseCase(repository)
        fun at(latitude: Double, time: Long) = LocationParams(Location("gps").apply {
            this.latitude = latitude
            longitude = 13.40
            this.time = time
        })
        // Three days later is 3 × 86,400,000 ms = 259,200,000 ms after now, at the saved
        // coordinates.
        val now = System.currentTimeMillis()
        assertFalse(changes.hasLocationChanged(at(52.60, now)))           // about 9 km north
        assertTrue(changes.hasLocationChanged(at(52.90, now)))            // about 42 km north
        assertTrue(changes.hasLocationChanged(at(52.52, now + 3 * 86_400_000L)))
    }
}
