// Stand-in for Play services' OnMapReadyCallback (com.google.android.gms:play-services-maps), part of the
// maps renderer's stand-in (README, "Stand-ins").
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
