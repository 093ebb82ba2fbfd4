/*
 * Centers the camera on each received location at the fragment's shared zoom, using only latitude
 * and longitude.
 */
package app.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng

class LocationCollector(val location: Location, val fragment: LocationMapFragment) {
    fun collect() {
        val zoom = LocationMapFragment.zoom
        val latLng = LatLng(location.latitude, location.longitude)
        fragment.moveCamera(latLng, zoom)
    }
}
