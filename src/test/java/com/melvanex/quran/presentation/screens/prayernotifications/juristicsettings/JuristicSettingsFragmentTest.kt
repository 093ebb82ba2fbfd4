package com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings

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
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LocationTimezoneUpdater
import app.analytics.PrayerAlarmScheduler
import app.database.openAppDatabase
import app.database2.DatabaseWrapper
import app.events.LoadCommand
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import app.prayer.times.CalculatePrayerTimesUseCase
import app.prayer.times.PrayerTimesLoader
import app.repository.LocationRepository
import app.repository.PrayerTimesRepository
import app.repository.SettingsRepository
import app.repository.TimeZoneFetcher
import app.settings2.DataStoreHolder
import app.settings2.DorneLix
import app.settings2.LocationStore
import app.settings3.SettingsApiHolder
import app.settings3.SettingsRemoteDataSource
import app.ui.binding.LayoutButtonBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.melvanex.quran.R
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.MainActivity
import concurrency.CoroutineDispatchers
import juristic.settings.JuristicSettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JuristicSettingsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val database: QuranDatabase = openAppDatabase(context)
    private val dorneLix = DorneLix(context, dispatchers)
    private val prayerTimesRepository = PrayerTimesRepository(dorneLix, DatabaseWrapper(database))

    @After
    fun close() {
        database.close()
    }

    // The screen opened from MainActivity, its view model made from the project's own classes
    private fun openScreen(): JuristicSettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val factory = viewModelFactory { initializer { JuristicSettingsViewModel(prayerTimesRepository) } }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is JuristicSettingsFragment) f.viewModelFactory = factory
            }
        }, true)
        activity.navController.navigate(R.id.juristicSettingsFragment)
        return idleUntil { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<JuristicSettingsFragment>().singleOrNull() }
    }

    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    private fun rows(fragment: JuristicSettingsFragment): List<LayoutButtonBinding> {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as adapter.ThemeViewHolder).binding }
    }

    private val locationRepository = LocationRepository(LocationStore(context, dispatchers), context, FusedLocationProviderClient(context))
    private val scheduler = PrayerAlarmScheduler(context, locationRepository, prayerTimesRepository)
    private val settingsRepository = SettingsRepository(
        DataStoreHolder(context, dispatchers), scheduler,
        SettingsRemoteDataSource(SettingsApiHolder(ApiClientFactory(AuthInterceptor())))
    )
    private val loader = PrayerTimesLoader(
        CalculatePrayerTimesUseCase(
            context, locationRepository,
            LocationTimezoneUpdater(context, locationRepository, TimeZoneFetcher(), scheduler, settingsRepository, dispatchers), scheduler
        ),
        prayerTimesRepository
    )

    // Today's Asr as the prayer times are calculated at the device's location
    private fun todaysAsr(): Long = runBlocking {
        loader.handle(LoadCommand.INSTANCE).todayPrayers.single { it.prayer.prayerIndex == R.string.asr }.prayer.alarmTime
    }

    @Test
    fun theMethodTappedIsStoredShownSelectedAndMovesAsr() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
        val shafiiAsr = todaysAsr()
        val fragment = openScreen()
        val shown = idleUntil { rows(fragment).takeIf { it.size == 2 } }
        assertEquals(listOf("Shafi'i, Maliki, Hanbali", "Hanafi"), shown.map { it.fullButton.text.toString() })

        shown[1].fullButton.performClick()
        idleUntil { fragment.adapter.currentList.takeIf { it.getOrNull(1)?.isSelected == true } }

        assertEquals(1, runBlocking { dorneLix.loadJuristicMethod() })
        assertEquals(listOf(false, true), fragment.adapter.currentList.map { it.isSelected })
        // Hanafi's Asr begins when a shadow is twice an object's length: later than the others'
        assertTrue(todaysAsr() - shafiiAsr > 20 * 60_000)
    }
}
