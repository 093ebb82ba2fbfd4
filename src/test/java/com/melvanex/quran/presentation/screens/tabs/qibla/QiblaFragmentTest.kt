package com.melvanex.quran.presentation.screens.tabs.qibla

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.AppContextHolder
import app.compass.CompassFragment
import app.map.LocationMapFragment
import app.network3.NetworkMonitor
import app.qibla.QiblaViewModel
import app.repository.LocationRepository
import app.repository.MainPreferencesRepository
import app.settings2.AppPreferences
import app.settings2.LocationStore
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QiblaFragmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()

    // The qibla tab opened from MainActivity, its view model made from the project's own classes
    private fun openQiblaTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val factory = viewModelFactory {
            initializer {
                QiblaViewModel(
                    MainPreferencesRepository(AppPreferences(context, dispatchers)),
                    LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context)),
                    NetworkMonitor(context),
                    AppContextHolder(context),
                )
            }
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is QiblaFragment) f.viewModelFactory = factory
                if (f is LocationMapFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.qiblaFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun withoutTheLocationPermissionTheTabShowsThePermissionError() {
        val activity = openQiblaTab()
        assertEquals(R.id.permissionErrorFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun withThePermissionTheTabFindsTheDeviceLocation() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.0082
            longitude = 28.9784
            time = System.currentTimeMillis()
        })

        val activity = openQiblaTab()
        assertEquals(R.id.qiblaFragment, activity.navController.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val qibla = host.childFragmentManager.primaryNavigationFragment as QiblaFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LatLng(41.0082, 28.9784), qibla.viewModel.value.latLngState.value)

        // The distance and the bearing to the Kaaba, and the pager of the map and the compass
        val binding = qibla.binding
        val km = Regex("""(\d+\.\d) km""").matchEntire(binding.distanceLabel.text)!!.groupValues[1].toFloat()
        assertTrue(km in 2000f..2800f)
        val degrees = Regex("""(\d+\.\d)°""").matchEntire(binding.bearingLabel.text)!!.groupValues[1].toFloat()
        assertTrue(degrees in 140f..165f)
        assertEquals(listOf("Map", "Compass"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(listOf(LocationMapFragment::class.java, CompassFragment::class.java),
            qibla.childFragmentManager.fragments.filterNot { it is androidx.fragment.app.DialogFragment }.map { it.javaClass })
    }
}
