package com.melvanex.quran.presentation.screens.tabs.qibla

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.navigation.fragment.NavHostFragment
import app.compass.CompassFragment
import app.map.LocationMapFragment
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.openScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QiblaFragmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun withoutTheLocationPermissionTheTabShowsThePermissionError() {
        val shown = openScreen<PermissionErrorFragment>(R.id.qiblaFragment)
        assertEquals(R.id.permissionErrorFragment, NavHostFragment.findNavController(shown).currentDestination?.id)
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

        val qibla = openScreen<QiblaFragment>(R.id.qiblaFragment)
        assertEquals(R.id.qiblaFragment, NavHostFragment.findNavController(qibla).currentDestination?.id)
        assertEquals(LatLng(41.0082, 28.9784), awaitValue { qibla.viewModel.value.latLngState.value.takeIf { it.latitude != 0.0 } })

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
