package app.qibla

// What the map page is told of the user's location (QiblaViewModel.latLngEvents): the point to show,
// or why there is none (LocationToLatLngEmitter).
sealed class LatLngEvent {
    data class LatLng(val latLng: com.google.android.gms.maps.model.LatLng) : LatLngEvent()

    data class LocationError(val error: LocationErrorType) : LatLngEvent()
}

// Why the map has no location, as the map page's error text names it.
sealed class LocationErrorType {
    object INVALID_LOCATION : LocationErrorType()
    object ADDRESS_ERROR : LocationErrorType()
    object NO_INTERNET : LocationErrorType()
    object LOCATION_ERROR : LocationErrorType()
    data class OTHER(val message: String?) : LocationErrorType()
}
