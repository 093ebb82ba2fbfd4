/*
 * Retrofit interface with one suspend GET call that puts the month and year into the URL path and
 * returns an IslamicCalendarResponse.
 */
package calendar2

import com.melvanex.quran.data.datasource.model.isclamic_calendar.IslamicCalendarResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CalendarApi {
    @GET("gToHCalendar/{month}/{year}")
    suspend fun fetchCalendar(
        @Path("month") month: Int,
        @Path("year") year: Int
    ): IslamicCalendarResponse
}
