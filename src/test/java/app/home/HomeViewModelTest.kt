/*
 * Exercises HomeViewModel, created by the factory from the app's object graph, in three cases: a
 * chosen location, no location, and the background-location flow. Tests launch collectors on a
 * main-thread scope so the view model's state flows produce values, then poll with idleUntil until
 * a described condition holds. chooseBerlin writes a manually chosen place into
 * LocationRepository. The view model is lazy, so it is created only after that write.
 */
package app.home

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.AppComponent2
import app.di.ObserveZoom
import app.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prayer.model.PrayerUntilDuration
import result.Success
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    /**
     * This scope is cancelled in close, which stops every collector a test launched.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun close() {
        scope.cancel()
    }

    // As the home tab gets it from the object graph
    private val viewModel by lazy {
        (ObserveZoom(component, AppComponent2(component), 3).viewModelFactory.get() as ViewModelProvider.Factory).create(HomeViewModel::class.java)
    }

    /**
     * The wait is at most 1500 rounds of 10 ms of looper time plus 10 ms of sleep; the what
     * argument names the condition in the failure message.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("$what didn't happen")
    }

    private fun chooseBerlin() = chooseBerlin(component)

    @Test
    fun withALocationTheDaysPrayersAndTheNextOneAreShown() {
        chooseBerlin()
        var next: PrayerUntilDuration? = null
        // These flows are collected so that they produce values; their current values are then
        // read directly from value.
        scope.launch { viewModel.prayerTimesState.collect {} }
        scope.launch { viewModel.locationNameState.collect {} }
        scope.launch { viewModel.prayerFlowState.collect { next = it } }
        // The moment is taken before the wait, so it is no later than when the view model worked
        // out the next prayer.
        val moment = System.currentTimeMillis()
        idleUntil("the prayers, the next one and the place shown") {
            viewModel.prayerTimesState.value.isNotEmpty() && next != null && viewModel.locationNameState.value == "Berlin"
        }

        val rows = viewModel.prayerTimesState.value
        val five = listOf(R.string.fajr, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha)
        assertEquals(five, rows.map { it.prayerName }.filter { it in five })
        // In the order of the day, each with the notification setting of its row (Sunrise's off)
        val fiveTimes = rows.filter { it.prayerName in five }.map { it.prayerTime }
        assertEquals(fiveTimes.sorted(), fiveTimes)
        // The prayerId values run from 1 to 7 across all the rows, so there are seven rows, and
        // Sunrise is among the two that are not prayers.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), rows.map { it.prayerId })
        assertFalse(rows.single { it.prayerName == R.string.sunrise }.isPrayerTimeEnabled)
        assertTrue(rows.single { it.prayerName == R.string.dhuhr }.isPrayerTimeEnabled)

        // The next prayer is the first one after this moment, today's or (after Isha) tomorrow's, counted down to
        val nextPrayer = next!!
        // Every row's time is listed for today and again one day later (plus 86,400,000 ms), and
        // only times after the moment are kept. For example, after Isha every time today is
        // dropped, and tomorrow's first row becomes the minimum.
        val upcoming = (rows.map { it.prayerTime } + rows.map { it.prayerTime + Duration.ofDays(1).toMillis() })
            .filter { it > moment }
        // (each calculation's times carry the milliseconds of its own moment; tomorrow's move by a minute or two)
        assertTrue(Math.abs(upcoming.min() - nextPrayer.prayer.alarmTime) < Duration.ofMinutes(3).toMillis())
        // The countdown was worked out slightly after the moment, so left is small and positive.
        // For example, an alarm at 10:00:00, a moment of 09:00:00 and a countdown of 59:58 give
        // 2,000 ms.
        val left = nextPrayer.prayer.alarmTime - moment - nextPrayer.durationUntil.inWholeMilliseconds
        assertTrue("time left off by $left ms", left in -5_000L..5_000L)
    }

    @Test
    fun withoutALocationNoPrayersAreShownAndTheLocationIsToBeSet() {
        scope.launch { viewModel.prayerTimesState.collect {} }
        scope.launch { viewModel.locationNameState.collect {} }
        var confirmation: LocationConfirmationUIModel? = null
        scope.launch { viewModel.stateEvent.collect { confirmation = it } }
        idleUntil("the location's state shown") { confirmation != null }

        // Nothing to confirm, no place, and no prayer rows: the screen asks for a location
        assertEquals(LocationConfirmationUIModel(false, ""), confirmation)
        assertEquals("", viewModel.locationNameState.value)
        assertTrue(viewModel.prayerTimesState.value.isEmpty())
    }

    @Test
    fun declinedBackgroundLocationSwitchesToTheChosenPlaceConfirmedIsNotAskedAgain() {
        // The test expects listenSurah to switch the device's location off, which shows as
        // observeLocations first emitting Success(false).
        viewModel.listenSurah()
        idleUntil("the device's location switched off") {
            runBlocking { (component.locationRepositoryProvider.get() as LocationRepository).observeLocations().first() } == Success(false)
        }
        viewModel.navigateToExplore()
        // A confirmed time with a positive epochSecond shows that navigateToExplore stored the
        // confirmation.
        idleUntil("the background location's confirmation stored") {
            runBlocking { (component.locationRepositoryProvider.get() as LocationRepository).locationPreferences.getBackgroundLocationConfirmedTime() }.epochSecond > 0
        }
    }
}

// Berlin, chosen by the user (not the device's location).
fun chooseBerlin(component: AppComponent) = runBlocking {
    (component.locationRepositoryProvider.get() as LocationRepository).run {
        // The three writes complete in order inside runBlocking, so a view model created
        // afterwards reads all of them.
        saveLatLng(LatLng(52.52, 13.40))
        saveSelectedItem("Berlin")
        setAutoLocation(false)
    }
}
