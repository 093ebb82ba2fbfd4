/*
 * Writes a LatLng as two floats, plus the current wall-clock time, into the location keys.
 */
package app.settings2

import com.google.android.gms.maps.model.LatLng
import androidx.datastore.preferences.core.MutablePreferences

class SaveLocationLambda(private val location: LatLng) {
    suspend operator fun invoke(it: MutablePreferences) {
        // write the new location
        it[LocationStore.lastUserLatitude] = location.latitude.toFloat()
        // Float keeps about seven significant digits, so coordinates lose precision when they are
        // stored.
        it[LocationStore.lastUserLongitude] = location.longitude.toFloat()
        // Records when this write runs, not when the location was measured.
        it[LocationStore.lastUserTimestamp] = System.currentTimeMillis()
    }
}
