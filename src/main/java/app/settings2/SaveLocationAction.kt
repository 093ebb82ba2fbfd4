package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import com.google.android.gms.maps.model.LatLng

// The place whose time zone was last looked up (LocationDataSource.getTimeZoneLatLng reads it back).
class SaveLocationAction(private val location: LatLng) {
    suspend operator fun invoke(it: MutablePreferences) {
        it[LocationStore.lastTimezoneLatitude] = location.latitude.toFloat()
        it[LocationStore.lastTimezoneLongitude] = location.longitude.toFloat()
    }
}
