/*
 * A mutable location holder: coordinates, time zone offset and time zone error, all null at first.
 */
package app.analytics

import com.google.android.gms.maps.model.LatLng

data class UpdatedLocationData(
    var latLng: LatLng? = null,
    var timeZoneOffset: Float? = null,
    var timeZoneError: String? = null,
)
