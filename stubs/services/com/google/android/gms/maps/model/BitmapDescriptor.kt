// Stand-in for Play services' maps model BitmapDescriptor and BitmapDescriptorFactory
// (com.google.android.gms:play-services-maps), part of the maps renderer's stand-in (README, "Stand-ins"):
// the image of a marker.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
