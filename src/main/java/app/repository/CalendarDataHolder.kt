/*
 * Holds one calendar API holder, exposed as a read-only property.
 */
package app.repository

import calendar2.CalendarApiHolder

class CalendarDataHolder(
    val islamicCalendarDataSource: CalendarApiHolder
)
