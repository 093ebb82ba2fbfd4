// Stand-in for the time zone lookup of a place (Google's Time Zone API, which the app asks for the zone of
// the user's location and which can't be had here): it answers with the device's own time zone, its id,
// name and current offsets, as a TimeZoneResponse of that API.
package app.repository

import com.melvanex.quran.data.datasource.remote.timezone.TimeZoneResponse
import geo.GeoCoordinate
import java.util.TimeZone
import result.Result2
import result.Success

class TimeZoneFetcher {

    suspend fun fetchTimeZone(coordinate: GeoCoordinate): Result2<TimeZoneResponse> {
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        val dst = if (zone.inDaylightTime(java.util.Date(now))) zone.dstSavings else 0
        return Success(
            TimeZoneResponse(
                errorMessage = "",
                status = "OK",
                timeZoneId = zone.id,
                timeZoneName = zone.getDisplayName(dst != 0, TimeZone.LONG),
                rawOffset = (zone.rawOffset / 1000).toString(),
                dstOffset = (dst / 1000).toString()
            )
        )
    }
}
