package app.settings2

import com.google.android.gms.maps.model.LatLng
import g2.b_2

class SaveLocationLambda(private val location: LatLng) {
    suspend operator fun invoke(it: b_2) {
        // write the new location
        it.e(LocationStore.lastUserLatitude, location.latitude.toFloat())
        it.e(LocationStore.lastUserLongitude, location.longitude.toFloat())
        it.e(LocationStore.lastUserTimestamp, System.currentTimeMillis())
    }
}
