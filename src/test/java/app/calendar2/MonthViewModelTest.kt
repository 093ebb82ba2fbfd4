package app.calendar2

import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import app.calendar.hijri.HijriMonthHandler
import app.calendar.hijri.IslamicHolidayLoader
import app.database.openAppDatabase
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.network3.NetworkMonitor
import app.prayer.settings.DorneLixSource
import app.quran.model.Language
import app.repository.CalendarDataHolder
import app.settings.SettingsGraph
import app.settings2.DataStoreHolder
import android.content.Context
import calendar.HolidayInfo
import calendar2.CalendarApiHolder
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
    private val settings = SettingsGraph(context, openAppDatabase(context))
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun viewModel() = MonthViewModel(
        HijriMonthHandler(DorneLixSource(settings.settingsRepository)),
        IslamicHolidayLoader(CalendarDataHolder(CalendarApiHolder(ApiClientFactory(AuthInterceptor())))),
        NetworkMonitor(context),
    )

    private val march2025 = ZonedDateTime.of(2025, 3, 1, 0, 0, 0, 0, ZoneId.systemDefault())

    @Test
    fun theMonthsDaysWithTheirHijriDatesAndHolidays() = runBlocking {
        server = ApiStandIn(emptyMap())
        val viewModel = viewModel()
        coroutineScope { MonthInfoLoader(viewModel, march2025)(this) }

        val month = viewModel.monthState.value!!
        // 1 March 2025 is a Saturday: six empty cells before it, so that the grid starts on Sunday.
        assertEquals(37, month.days.size)
        assertTrue(month.days.take(6).all { it.isBufferDate })
        val first = month.days[6]
        assertEquals(listOf(1, "March", 2025, 1, "Ramaḍān", 1446),
            listOf(first.georgianDate, first.georgianMonthName, first.georgianYear, first.hijriDate, first.hijriMonthName, first.hijriYear))
        val last = month.days.last()
        assertEquals(listOf(31, 2, "Shawwāl"), listOf(last.georgianDate, last.hijriDate, last.hijriMonthName))
        assertEquals(listOf(1, 30), month.days.filter { it.isHoliday }.map { it.georgianDate })
        assertEquals(listOf(HolidayInfo(1, 3, "1st Day of Ramadan"), HolidayInfo(30, 3, "Eid-ul-Fitr")), month.holidays)
        assertEquals("Ramaḍān 1446 - Shawwāl 1446", month.rangeStart)
        assertEquals("March 2025", month.rangeEnd)
    }

    @Test
    fun withoutTheServerTheDaysComeAloneAndTheHolidaysWhenItAnswers() = runBlocking {
        val port = ApiStandIn.pointAtNothing()
        val viewModel = viewModel()
        coroutineScope { MonthInfoLoader(viewModel, march2025)(this) }
        assertEquals(31, viewModel.monthState.value!!.days.count { !it.isBufferDate })
        assertTrue(viewModel.monthState.value!!.days.none { it.isHoliday })
        assertFalse(viewModel.holidaysLoaded)

        // The network comes up (AvailabilityLambda): the holidays are asked for again.
        server = ApiStandIn(emptyMap(), port)
        coroutineScope { CameraAnimationCallback(viewModel)(this) }
        assertTrue(viewModel.holidaysLoaded)
        assertEquals(listOf(1, 30), viewModel.monthState.value!!.days.filter { it.isHoliday }.map { it.georgianDate })
    }

    @Test
    fun inGermanTheGregorianMonthIsNamedInGerman() = runBlocking {
        settings.preferences.dataStore().edit { it[DataStoreHolder.LANGUAGE_KEY] = Language.GERMAN.name }
        val month = HijriMonthHandler(DorneLixSource(settings.settingsRepository)).buildMonth(app.calendar.hijri.MonthParams(march2025))
        assertEquals("März", month.days.last().georgianMonthName)
        assertEquals("Shawwāl", month.days.last().hijriMonthName)
    }
}
