// Stand-in for Play services' maps model MarkerOptions (com.google.android.gms:play-services-maps), part of
// the maps renderer's stand-in (README, "Stand-ins"): what a marker is added with.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var anchorU = 0.5f
        private set
    var anchorV = 1f
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun icon(descriptor: BitmapDescriptor?): MarkerOptions = apply { icon = descriptor }

    fun anchor(u: Float, v: Float): MarkerOptions = apply {
        anchorU = u
        anchorV = v
    }
}
