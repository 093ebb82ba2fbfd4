/*
 * Turns a month grid of calendar days into a MonthInfo marked with Islamic holidays. handle casts
 * the command and calls loadHolidays. loadHolidays takes the month and year from the first
 * non-buffer day and fetches calendar data for them. On success it flags each grid day and
 * collects one HolidayInfo per recognised name. A fetch exception is logged and becomes a Failure,
 * and any Failure is returned unchanged.
 */
package app.calendar.hijri

import app.events.Command
import app.events.CommandHandler
import app.repository.CalendarDataFetchLambda
import app.repository.CalendarDataHolder
import calendar.CalendarDay
import calendar.HolidayInfo
import calendar.MonthInfo
import com.melvanex.quran.data.datasource.model.isclamic_calendar.IslamicCalendarResponse
import app.error.ErrorFactory
import payment.logError
import result.Failure
import result.Result2
import result.Success

class IslamicHolidayLoader(
    val islamicCalendarRepository: CalendarDataHolder
) : CommandHandler {

    override suspend fun handle(command: Command): Result2<MonthInfo> {
        return loadHolidays(command as MonthGridParams)
    }

    suspend fun loadHolidays(command: MonthGridParams): Result2<MonthInfo> {
        val days = command.monthWithBufferDays
        // Throws NoSuchElementException if every day in the grid is a buffer day.
        val firstDay = days.first { !it.isBufferDate }
        val month = firstDay.zonedDateTime.monthValue
        val year  = firstDay.zonedDateTime.year

        val result = try {
            CalendarDataFetchLambda(islamicCalendarRepository, month, year)()
        } catch (exception: Exception) {
            logError(exception)
            Failure(ErrorFactory.create(exception))
        }

        return when (result) {
            is Success -> {
                val response = result.data as IslamicCalendarResponse

                val enrichedDays = days.map { day ->
                    if (day.isBufferDate) CalendarDay.withHoliday(day, false)
                    else {
                        // Matches on day of month only, and this lookup sits outside the try, so a
                        // grid day that is absent from the response throws.
                        val dayData = response.data.first { it.gregorian.day.toInt() == day.georgianDate }
                        val isHoliday = dayData.hijri.holidays.any { isHolidayName(it) }
                        CalendarDay.withHoliday(day, isHoliday)
                    }
                }

                // Built from every response entry rather than from the grid, so a day with two
                // recognised names yields two entries.
                val holidays = response.data.flatMap { dayData ->
                    dayData.hijri.holidays.filter { isHolidayName(it) }.map { name ->
                        HolidayInfo(
                            georgianDate = dayData.gregorian.day.toInt(),
                            month        = dayData.gregorian.month.number,
                            holidayName  = name
                        )
                    }
                }

                Success(MonthInfo(month = month, days = enrichedDays, holidays = ArrayList(holidays)))
            }
            is Failure -> result
        }
    }

    companion object {
        @JvmStatic
        fun isHolidayName(holidayName: String): Boolean = when (holidayName) {
            "Eid-ul-Fitr", "Eid-ul-Adha", "1st Day of Ramadan" -> true
            else                                                -> false
        }
    }
}
