/*
 * Turns one location lookup into a map event: a point on success, a location error on failure.
 */
package app.qibla

import com.google.android.gms.maps.model.LatLng
import result.Failure
import result.Success

class LocationToLatLngEmitter(private val viewModel: QiblaViewModel) {
    /**
     * A result that is neither Success nor Failure emits nothing.
     */
    suspend operator fun invoke() { val it = viewModel.locationRepository.getLocation(); if (it is Success) { viewModel.latLngEvents.emit(LatLngEvent.LatLng(LatLng(it.data.latitude, it.data.longitude))) } else if (it is Failure) { viewModel.latLngEvents.emit(LatLngEvent.LocationError(LocationErrorType.LOCATION_ERROR)) } }
}
