// Stand-in for Play services' maps model CameraPosition (com.google.android.gms:play-services-maps), part
// of the maps renderer's stand-in (README, "Stand-ins"): where the camera looks, at which zoom and bearing.
package com.google.android.gms.maps.model

class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float,
    @JvmField val bearing: Float,
) {
    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f
        private var tilt = 0f
        private var bearing = 0f

        fun target(location: LatLng): Builder = apply { target = location }

        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }

        fun bearing(bearing: Float): Builder = apply { this.bearing = bearing }

        fun build(): CameraPosition = CameraPosition(target, zoom, tilt, bearing)
    }
}
