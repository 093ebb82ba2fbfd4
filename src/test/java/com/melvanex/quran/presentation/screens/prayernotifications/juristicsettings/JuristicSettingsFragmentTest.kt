/*
 * Checks the juristic method screen: its two rows, tapping Hanafi to store 1 through DorneLix and
 * mark that row, and Asr moving later as a result. Asr comes from a PrayerTimesLoader built from
 * Screens.calculatePrayerTimesUseCase and the graph's PrayerTimesRepository, calculated at the
 * device location, so the test sets a GPS fix before the first reading.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import app.di.Screens
import app.events.LoadCommand
import app.prayer.times.PrayerTimesLoader
import app.repository.PrayerTimesRepository
import app.settings2.DorneLix
import app.ui.binding.LayoutButtonBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JuristicSettingsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's parts as its object graph makes them
    private val component = (context as App).component
    private val dorneLix = component.prayerPreferencesProvider.get() as DorneLix
    /**
     * Built once per test instance; todaysAsr calls it both before and after the tap.
     */
    private val loader = PrayerTimesLoader(Screens.calculatePrayerTimesUseCase(component), component.prayerRepositoryProvider.get() as PrayerTimesRepository)

    private fun rows(fragment: JuristicSettingsFragment): List<LayoutButtonBinding> {
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Maps each adapter position to its bound row's binding. The cast throws if a position has
        // no view holder yet.
        return (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as adapter.ThemeViewHolder).binding }
    }

    // Today's Asr as the prayer times are calculated at the device's location
    private fun todaysAsr(): Long = runBlocking {
        // single() throws unless exactly one of today's prayers is Asr. alarmTime is compared in
        // milliseconds.
        loader.handle(LoadCommand.INSTANCE).todayPrayers.single { it.prayer.prayerIndex == R.string.asr }.prayer.alarmTime
    }

    @Test
    fun theMethodTappedIsStoredShownSelectedAndMovesAsr() {
        // Only fine location is granted before the fix is set.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() }
        )
        // This is the baseline, read before any tap. The final check wants Asr more than 20
        // minutes (20 * 60_000 ms) later once Hanafi is chosen; for example, 15:10 before and
        // 15:40 after passes.
        val shafiiAsr = todaysAsr()
        val fragment = openScreen<JuristicSettingsFragment>(R.id.juristicSettingsFragment)
        // Waits until both rows are bound.
        val shown = awaitValue { rows(fragment).takeIf { it.size == 2 } }
        assertEquals(listOf("Shafi'i, Maliki, Hanbali", "Hanafi"), shown.map { it.fullButton.text.toString() })

        shown[1].fullButton.performClick()
        // Selection is read from the adapter's current list, which changes only after the tap has
        // been handled.
        idleUntil { fragment.adapter.currentList.getOrNull(1)?.isSelected == true }

        assertEquals(1, runBlocking { dorneLix.loadJuristicMethod() })
        assertEquals(listOf(false, true), fragment.adapter.currentList.map { it.isSelected })
        // Hanafi's Asr begins when a shadow is twice an object's length: later than the others'
        assertTrue(todaysAsr() - shafiiAsr > 20 * 60_000)
    }
}
