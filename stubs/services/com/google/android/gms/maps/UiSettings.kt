// Stand-in for Play services' maps UiSettings (com.google.android.gms:play-services-maps), part of the maps
// renderer's stand-in (README, "Stand-ins"): which gestures the map takes.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isRotateGesturesEnabled = true
    var isScrollGesturesEnabled = true
}
