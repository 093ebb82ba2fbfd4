/*
 * Suspending accessors for stored location state: one write of a fix, and reads of the
 * confirmation flags and times, the last fixes, the manual-location switch and the time zone.
 * Every member is suspend, so each call must come from a coroutine.
 */
package location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.time.Instant

// The stored location settings: the last fixes, the confirmations asked of the user and the time zone.
interface LocationDataSource {

    suspend fun saveLocation(location: Location?)

    suspend fun shouldAskForLocationConfirmation(): Boolean

    suspend fun getLocationConfirmedTime(): Instant

    suspend fun shouldAskForBackgroundLocationConfirmation(): Boolean

    /**
     * The only read that may be null; every other getter returns a value.
     */
    suspend fun getLastBackgroundLocation(): Location?

    suspend fun getBackgroundLocationConfirmedTime(): Instant

    suspend fun shouldAskForLocationInaccuracy(): Boolean

    suspend fun isManualLocationEnabled(): Boolean

    suspend fun getTimeZoneId(): String

    suspend fun getTimeZoneOffset(): Float

    suspend fun getTimeZoneLatLng(): LatLng

    suspend fun getLastUserLatLng(): LatLng

    suspend fun getLastUserTimestamp(): Long
}
