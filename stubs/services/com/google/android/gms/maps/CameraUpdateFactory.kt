// Stand-in for Play services' CameraUpdate and CameraUpdateFactory (com.google.android.gms:play-services-maps),
// part of the maps renderer's stand-in (README, "Stand-ins"): a move of the camera, applied by GoogleMap to
// its camera position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdate { CameraPosition(latLng, zoom, it.tilt, it.bearing) }

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate { cameraPosition }
}
