/*
 * Opens the qibla tab in MainActivity under Robolectric with a shadowed LocationManager and checks
 * what it shows for a given device position. deviceAt grants both location permissions, sets the
 * location switch and the GPS provider, and feeds one GPS fix. It runs before the tab starts,
 * except in the first test, where it stands for granting the permission in the settings. The tests
 * read the distance and bearing labels by regex, the map's camera and marker, the tab's child
 * fragments and dialogs, and the settings intent that the Enable button starts.
 */
package com.melvanex.quran.presentation.screens.tabs.qibla

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.compass.CompassFragment
import app.map.LocationMapFragment
import app.ui.binding.LocationSettingsDialog
import app.util2.ViewBindings
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.shownScreen
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.openScreen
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
class QiblaFragmentTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun withoutTheLocationPermissionEnableOpensTheAppsSettingsAndTheGrantShowsTheBearing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Clicking the bottom navigation item whose id is the destination's switches to the tab.
        controller.get().findViewById<View>(R.id.qiblaFragment).performClick()
        val qibla = shownScreen<QiblaFragment>(controller.get())
        // Without the permission the app bar's button shows; the test waits for it, then clicks
        // it.
        awaitValue { qibla.binding.appBar.fullButton.takeIf { it.isShown } }.performClick()
        // The started intent's data names this app's package.
        assertEquals("package:" + context.packageName, shadowOf(controller.get()).nextStartedActivity.dataString)

        // Allowed in the settings, back in the app
        deviceAt(41.0082, 28.9784)
        // Pausing and resuming stands for the return from the settings, so the tab can check the
        // permission again and pick up the fix.
        controller.pause().resume()
        // The label ends with ° only once a bearing is shown.
        awaitValue { qibla.binding.bearingLabel.text.takeIf { it.endsWith("°") } }
        assertFalse(qibla.binding.appBar.fullButton.isShown)
    }

    @Test
    fun withThePermissionTheTabFindsTheDeviceLocation() {
        deviceAt(41.0082, 28.9784)
        val qibla = openScreen<QiblaFragment>(R.id.qiblaFragment)
        assertEquals(R.id.qiblaFragment, NavHostFragment.findNavController(qibla).currentDestination?.id)
        // Polled until the latitude is non-zero, 0.0 being taken as no fix yet.
        assertEquals(LatLng(41.0082, 28.9784), awaitValue { qibla.viewModel.value.latLngState.value.takeIf { it.latitude != 0.0 } })

        // The distance and the bearing to the Kaaba, and the pager of the map and the compass
        val binding = qibla.binding
        // matchEntire needs the whole label to be a one-decimal number followed by " km";
        // otherwise the !! fails.
        val km = Regex("""(\d+\.\d) km""").matchEntire(binding.distanceLabel.text)!!.groupValues[1].toFloat()
        assertTrue(km in 2000f..2800f)
        val degrees = Regex("""(\d+\.\d)°""").matchEntire(binding.bearingLabel.text)!!.groupValues[1].toFloat()
        assertTrue(degrees in 140f..165f)
        assertEquals(listOf("Map", "Compass"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        // DialogFragments are filtered out, because dialogs the tab shows also live in its child
        // fragment manager.
        assertEquals(listOf(LocationMapFragment::class.java, CompassFragment::class.java),
            qibla.childFragmentManager.fragments.filterNot { it is androidx.fragment.app.DialogFragment }.map { it.javaClass })
    }

    // The qibla tab tapped in MainActivity's bottom navigation, with the permission, the device at [latitude], [longitude]
    private fun tapQiblaTab(latitude: Double, longitude: Double, locationOn: Boolean = true): QiblaFragment {
        deviceAt(latitude, longitude, locationOn)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.qiblaFragment).performClick()
        return shownScreen(activity)
    }

    // The permission granted, the device at [latitude], [longitude]
    private fun deviceAt(latitude: Double, longitude: Double, locationOn: Boolean = true) {
        // Granted on the application's shadow, so every later permission check passes.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With locationOn false, the device's location is off while the permission stays granted.
        shadowOf(locationManager).setLocationEnabled(locationOn)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Delivers this fix as the GPS provider's location, stamped with the current time.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    // The instructions (location on) or the message that location is off, shown, and the phone turned (the activity
    // recreated): the tab shows them again, once
    @Test
    fun theInstructionsAndTheLocationOffMessageShowAgainAfterTheActivityIsRecreated() {
        // Each pair gives the location switch and the dialog type expected for it.
        listOf(true to LocationSettingsDialog::class.java, false to ViewBindings.MessageDialog::class.java).forEach { (locationOn, type) ->
            deviceAt(41.0082, 28.9784, locationOn)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            controller.get().findViewById<View>(R.id.qiblaFragment).performClick()
            fun shown() = shownScreen<QiblaFragment>(controller.get()).childFragmentManager.fragments.filterIsInstance(type)
            awaitValue { shown().singleOrNull()?.dialog?.takeIf { it.isShowing } }
            // recreate destroys the activity and builds it again with its fragments restored; the
            // size check then requires exactly one such dialog, not a restored one plus a new one.
            controller.recreate()
            awaitValue { shown().singleOrNull()?.dialog?.takeIf { it.isShowing } }
            assertEquals(1, shown().size)
        }
    }

    @Test
    fun theBearingIsACompassBearing() {
        // Jakarta: the Kaaba lies west-northwest, about 295°
        val qibla = tapQiblaTab(-6.2088, 106.8456)
        // The ?. chain yields null until the label matches, so awaitValue keeps polling.
        val bearing = awaitValue { Regex("""(\d+\.\d)°""").matchEntire(qibla.binding.bearingLabel.text)?.groupValues?.get(1)?.toFloat() }
        assertTrue("$bearing", bearing in 290f..300f)
    }

    @Test
    fun theMapZoomsToTheKaabaKeepingTheUsersPoint() {
        val jakarta = LatLng(-6.2088, 106.8456)
        val qibla = tapQiblaTab(jakarta.latitude, jakarta.longitude)
        val map = awaitValue { qibla.childFragmentManager.fragments.filterIsInstance<LocationMapFragment>().singleOrNull()?.takeIf { it.primaryMarker != null } }
        map.binding.compassButton.performClick()
        // Three seconds of looper time let the camera move finish.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The camera is on the asserted point, while the marker and the view model keep Jakarta.
        assertEquals(LatLng(21.422487, 39.826206), map.googleMap!!.cameraPosition.target)
        assertEquals(jakarta, map.primaryMarker!!.position)
        assertEquals(jakarta, map.viewModel.latLngState.value)
    }

    @Test
    fun theEnableButtonOpensTheAppsSettingsWhereThePermissionIsGranted() {
        // The device's location off: the tab stays, its "Enable" shown
        val qibla = tapQiblaTab(41.0082, 28.9784, locationOn = false)
        awaitValue { qibla.binding.appBar.fullButton.takeIf { it.isShown } }.performClick()
        val settings = shadowOf(qibla.requireActivity()).nextStartedActivity
        // With the permission granted but location off, the button still opens the app-details
        // settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + context.packageName, settings.dataString)
    }
}
