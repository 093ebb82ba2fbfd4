// Stand-in for Play services' maps model Marker (com.google.android.gms:play-services-maps), part of the
// maps renderer's stand-in (README, "Stand-ins"): a marker that the map holds, moved and turned by the code.
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions) {
    var position: LatLng = checkNotNull(options.position) { "A marker needs a position" }
    var rotation: Float = 0f
    val icon: BitmapDescriptor? = options.icon
}
