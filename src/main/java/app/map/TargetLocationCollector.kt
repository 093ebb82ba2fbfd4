/*
 * Forwards each received target position to the fragment, which places the markers.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

class TargetLocationCollector(val position: LatLng, val fragment: LocationMapFragment) {
    fun collect() {
        fragment.addMarkers(position)
    }
}
