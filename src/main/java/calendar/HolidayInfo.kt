/*
 * A holiday's name with its Gregorian day and month number.
 */
package calendar

data class HolidayInfo(val georgianDate: Int, val month: Int, val holidayName: String)
