/*
 * Checks that a search on LocationFragment, followed by a tap on the result, stores that place as
 * the manual location and closes the screen. The adapter's geocoder is given one fixed result
 * through its Robolectric shadow before the query is typed. The stored coordinates, the place name
 * and the manual flag are then read back through the graph's LocationRepository and LocationStore.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.location

import android.content.Context
import android.location.Address
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.LocationRepository
import app.settings2.LocationStore
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocationFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val store = component.locationPreferencesProvider.get() as LocationStore
    private val locationRepository = component.locationRepositoryProvider.get() as LocationRepository

    /**
     * Builds a geocoder result whose first address line is the name the result row shows.
     */
    private fun place(name: String, latitude: Double, longitude: Double) = Address(Locale.US).apply {
        setAddressLine(0, name)
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun aPlaceFoundAndTappedIsStoredAsTheChosenLocationAndTheScreenCloses() {
        val fragment = openScreen<LocationFragment>(R.id.locationFragment)
        val navController = NavHostFragment.findNavController(fragment)
        // Primed before any text is entered, so the lookup gets this single address.
        shadowOf(fragment.adapter!!.geocoder).setFromLocation(listOf(place("Berlin, Germany", 52.52, 13.40)))
        fragment.view!!.findViewById<TextView>(R.id.searchInput).text = "Berlin"
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.resultsList)
        // Polls until the first result row is bound.
        val row = awaitValue { list.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        assertEquals("Berlin, Germany", row.text.toString())

        row.performClick()
        // Leaving locationFragment shows the choice was accepted; which destination follows is not
        // checked.
        idleUntil { navController.currentDestination!!.id != R.id.locationFragment }
        assertNotEquals(R.id.locationFragment, navController.currentDestination!!.id)

        runBlocking {
            val stored = locationRepository.getLastUserLatLng()
            // Coordinates are compared within 0.001 degrees.
            assertEquals(52.52, stored.latitude, 0.001)
            assertEquals(13.40, stored.longitude, 0.001)
            // The first value of observeSettings is the chosen place's name.
            assertEquals("Berlin, Germany", locationRepository.observeSettings().first())
            assertTrue(store.isManualLocationEnabled())
        }
    }
}
