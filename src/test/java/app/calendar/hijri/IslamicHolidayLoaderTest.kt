package app.calendar.hijri

import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.repository.CalendarDataHolder
import calendar.CalendarDay
import calendar.HolidayInfo
import calendar.MonthInfo
import calendar2.CalendarApiHolder
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Success
import task.DefaultTask

// The calendar's holidays: a month's days marked from the month that the stand-in server computes.
@RunWith(RobolectricTestRunner::class)
class IslamicHolidayLoaderTest {
    /**
     * Nullable because the no-server test never starts one, and tearDown stops it only if it was
     * set.
     */
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    /**
     * Built inside each test, after the server or pointAtNothing is set up, so that its client
     * uses that setting.
     */
    private fun loader() =
        IslamicHolidayLoader(CalendarDataHolder(CalendarApiHolder(ApiClientFactory(AuthInterceptor()))))

    // March 2025 as the month's grid lays it out: six empty cells (it starts on a Saturday), then its days.
    private fun march2025(): List<CalendarDay> {
        val first = ZonedDateTime.of(2025, 3, 1, 0, 0, 0, 0, ZoneId.systemDefault())
        // Empty cells carry zero dates and are flagged isBufferDate.
        val empty = List(6) { CalendarDay(0, "", 0, 0, "", 0, isBufferDate = true, isHoliday = false, zonedDateTime = first) }
        return empty + (0 until 31).map {
            // Days 1 to 31, each shifted from the 1st by plusDays.
            CalendarDay(0, "", 0, it + 1, "March", 2025, isBufferDate = false, isHoliday = false, zonedDateTime = first.plusDays(it.toLong()))
        }
    }

    @Test
    fun marksTheHolidaysOfTheMonth() = runBlocking {
        server = ApiStandIn(emptyMap())
        // On a Failure the cast throws, so a failed request fails the test.
        val month = (loader().handle(MonthGridParams(march2025())) as Success<MonthInfo>).data

        assertEquals(3, month.month)
        assertEquals(listOf(HolidayInfo(1, 3, "1st Day of Ramadan"), HolidayInfo(30, 3, "Eid-ul-Fitr")), month.holidays)
        assertEquals(listOf(1, 30), month.days.filter { it.isHoliday }.map { it.georgianDate })
        // Laylat al-Qadr (27 Ramadan) is a holiday of the server but not one that the calendar marks.
        assertTrue(month.days.none { it.georgianDate == 27 && it.isHoliday })
        // 6 empty cells plus 31 days.
        assertEquals(37, month.days.size)
    }

    @Test
    fun withNoServerTheMonthFailsOnTheConnection() = runBlocking {
        ApiStandIn.pointAtNothing()
        // A connection that cannot be made comes back as a Failure carrying DefaultTask.DEFAULT.
        assertEquals(DefaultTask.DEFAULT, (loader().handle(MonthGridParams(march2025())) as Failure).error)
    }
}
