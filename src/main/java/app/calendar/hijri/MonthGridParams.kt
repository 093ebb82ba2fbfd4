/*
 * Command carrying a month's day cells, buffer cells included.
 */
package app.calendar.hijri

import app.events.Command
import calendar.CalendarDay

data class MonthGridParams(val monthWithBufferDays: List<CalendarDay>) : Command {
    override fun toString() = "Params(monthWithBufferDays=$monthWithBufferDays)"
}
