// Stand-in for Play services' maps model LatLng (com.google.android.gms:play-services-maps): Maven
// Central serves the maps SDK, but its map renderer is loaded from Play services on a device and
// doesn't run under Robolectric; the stand-ins of the maps package (README, "Stand-ins") take its
// place whole, this point of latitude / longitude in degrees among them.
package com.google.android.gms.maps.model

class LatLng(latitude: Double, longitude: Double) {
    // As Play services keeps them: the latitude clamped to [-90, 90], the longitude wrapped to [-180, 180).
    @JvmField
    val latitude: Double = latitude.coerceIn(-90.0, 90.0)

    @JvmField
    val longitude: Double =
        if (longitude >= -180.0 && longitude < 180.0) longitude else ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    override fun equals(other: Any?): Boolean =
        other is LatLng && other.latitude.toBits() == latitude.toBits() && other.longitude.toBits() == longitude.toBits()

    override fun hashCode(): Int = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString(): String = "lat/lng: ($latitude,$longitude)"
}
