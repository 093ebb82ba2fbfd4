/*
 * Command naming the first day of the month to build.
 */
package app.calendar.hijri

import app.events.Command
import java.time.ZonedDateTime

data class MonthParams(val firstDayOfMonth: ZonedDateTime) : Command {
    override fun toString() = "Params(firstDayOfMonth=$firstDayOfMonth)"
}
