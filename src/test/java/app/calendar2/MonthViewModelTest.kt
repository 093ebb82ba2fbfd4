/*
 * Builds MonthViewModel through the factory that PrefHelper takes from the component and
 * AppComponent2, then loads March 2025 with MonthInfoLoader inside coroutineScope, so the month
 * state is filled before it is read. Each test brings up ApiStandIn, or points at no server,
 * before calling viewModel(). In the test without a server, ApiStandIn later starts on the same
 * port and CameraAnimationCallback runs the holiday load again. The last test builds a month with
 * HijriMonthHandler alone after switching the stored language.
 */
package app.calendar2

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.calendar.hijri.HijriMonthHandler
import app.di.AppComponent2
import app.di.Screens
import app.dispatch.PrefHelper
import app.network.ApiStandIn
import app.network.ServerSetting
import app.quran.model.Language
import app.settings2.DataStoreHolder
import android.content.Context
import calendar.HolidayInfo
import com.melvanex.quran.presentation.App
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A month's page of the Islamic calendar: its days with their Hijri dates (HijriMonthHandler), then the
// holidays that the calendar marks, from the month that the stand-in server computes.
@RunWith(RobolectricTestRunner::class)
class MonthViewModelTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val component = (context as App).component
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        // In the test that never starts a server this is null and the call is skipped.
        server?.stop()
        // ServerSetting.SETTING is a system property and outlives the test instance, so clearing
        // it keeps the next test from inheriting this one's address.
        System.clearProperty(ServerSetting.SETTING)
    }

    // As a month's page gets it from the object graph (its API client made once the test has set the server)
    private fun viewModel() = (PrefHelper(component, AppComponent2(component)).viewModelFactory.get() as ViewModelProvider.Factory)
        .create(MonthViewModel::class.java)

    /**
     * Midnight on 1 March in the default zone, the first day of the month that is loaded.
     */
    private val march2025 = ZonedDateTime.of(2025, 3, 1, 0, 0, 0, 0, ZoneId.systemDefault())

    @Test
    fun theMonthsDaysWithTheirHijriDatesAndHolidays() = runBlocking {
        server = ApiStandIn(emptyMap())
        val viewModel = viewModel()
        // coroutineScope returns only once the work that the loader starts in this scope is done,
        // so monthState is set by the next line.
        coroutineScope { MonthInfoLoader(viewModel, march2025)(this) }

        val month = viewModel.monthState.value!!
        // 1 March 2025 is a Saturday: six empty cells before it, so that the grid starts on Sunday.
        assertEquals(37, month.days.size)
        assertTrue(month.days.take(6).all { it.isBufferDate })
        // Index 6 is the first real day, right after the six buffer cells.
        val first = month.days[6]
        assertEquals(listOf(1, "March", 2025, 1, "Ramaḍān", 1446),
            listOf(first.georgianDate, first.georgianMonthName, first.georgianYear, first.hijriDate, first.hijriMonthName, first.hijriYear))
        // The last cell has crossed into the next Hijri month: with 1 Ramadan on 1 March and a
        // 29-day Ramadan, 1 Shawwāl falls on 30 March and 2 Shawwāl on 31 March.
        val last = month.days.last()
        assertEquals(listOf(31, 2, "Shawwāl"), listOf(last.georgianDate, last.hijriDate, last.hijriMonthName))
        // Days 1 and 30 are the two holidays, 1 Ramadan and 1 Shawwāl.
        assertEquals(listOf(1, 30), month.days.filter { it.isHoliday }.map { it.georgianDate })
        assertEquals(listOf(HolidayInfo(1, 3, "1st Day of Ramadan"), HolidayInfo(30, 3, "Eid-ul-Fitr")), month.holidays)
        // rangeStart holds the Hijri months that the page spans, rangeEnd the Gregorian month.
        assertEquals("Ramaḍān 1446 - Shawwāl 1446", month.rangeStart)
        assertEquals("March 2025", month.rangeEnd)
    }

    @Test
    fun withoutTheServerTheDaysComeAloneAndTheHolidaysWhenItAnswers() = runBlocking {
        // The returned port is kept so that the server started later answers at the address the
        // view model already uses.
        val port = ApiStandIn.pointAtNothing()
        val viewModel = viewModel()
        coroutineScope { MonthInfoLoader(viewModel, march2025)(this) }
        // All 31 days are present even though the holiday request failed.
        assertEquals(31, viewModel.monthState.value!!.days.count { !it.isBufferDate })
        assertTrue(viewModel.monthState.value!!.days.none { it.isHoliday })
        assertFalse(viewModel.holidaysLoaded)

        // The network comes up (AvailabilityLambda): the holidays are asked for again.
        server = ApiStandIn(emptyMap(), port)
        // Runs the holiday request again in this scope, so holidaysLoaded is set when it returns.
        coroutineScope { CameraAnimationCallback(viewModel)(this) }
        assertTrue(viewModel.holidaysLoaded)
        assertEquals(listOf(1, 30), viewModel.monthState.value!!.days.filter { it.isHoliday }.map { it.georgianDate })
    }

    @Test
    fun inGermanTheGregorianMonthIsNamedInGerman() = runBlocking {
        (component.prefsProvider.get() as DataStoreHolder).dataStore().edit { it[DataStoreHolder.LANGUAGE_KEY] = Language.GERMAN.name }
        // Built with the handler alone, with no view model and no server, so only the naming of
        // the dates is checked.
        val month = HijriMonthHandler(Screens.dorneLixSource(component)).buildMonth(app.calendar.hijri.MonthParams(march2025))
        // The Gregorian name follows the stored language, while the Hijri name keeps its
        // transliterated form.
        assertEquals("März", month.days.last().georgianMonthName)
        assertEquals("Shawwāl", month.days.last().hijriMonthName)
    }
}
