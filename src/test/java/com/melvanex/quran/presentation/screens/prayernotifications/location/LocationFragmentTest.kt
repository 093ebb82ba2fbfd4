package com.melvanex.quran.presentation.screens.prayernotifications.location

import android.content.Context
import android.location.Address
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PrayerAlarmScheduler
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.settings2.DataStoreHolder
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.LocationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocationFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val store = LocationStore(context, dispatchers)
    private val locationRepository = LocationRepository(store, context, FusedLocationProviderClient(context))
    private val settings = DataStoreHolder(context, dispatchers)
    private val settingsRepository = SettingsRepository(
        settings,
        PrayerAlarmScheduler(context, locationRepository, PrayerTimesRepository(DorneLix(context, dispatchers), DatabaseWrapper(database))),
        SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
    )
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun close() {
        database.close()
    }

    // The screen opened from MainActivity, its view model made from the project's own classes
    private fun openScreen(): LocationFragment {
        val factory = viewModelFactory { initializer { LocationViewModel(locationRepository, settingsRepository) } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is LocationFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.locationFragment)
        return idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<LocationFragment>().singleOrNull() }
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    private fun place(name: String, latitude: Double, longitude: Double) = Address(Locale.US).apply {
        setAddressLine(0, name)
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun aPlaceFoundAndTappedIsStoredAsTheChosenLocationAndTheScreenCloses() {
        val fragment = openScreen()
        shadowOf(fragment.adapter!!.geocoder).setFromLocation(listOf(place("Berlin, Germany", 52.52, 13.40)))
        fragment.view!!.findViewById<TextView>(R.id.searchInput).text = "Berlin"
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.resultsList)
        val row = idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        assertEquals("Berlin, Germany", row.text.toString())

        row.performClick()
        idleUntil { activity.navController.currentDestination!!.takeIf { it.id != R.id.locationFragment } }

        runBlocking {
            val stored = locationRepository.getLastUserLatLng()
            assertEquals(52.52, stored.latitude, 0.001)
            assertEquals(13.40, stored.longitude, 0.001)
            assertEquals("Berlin, Germany", locationRepository.observeSettings().first())
            assertTrue(store.isManualLocationEnabled())
        }
    }
}
