package app.qibla

import com.google.android.gms.maps.model.LatLng
import result.Success

class LocationToLatLngEmitter(private val viewModel: QiblaViewModel) {
    suspend operator fun invoke() { val it = viewModel.locationRepository.getLocation(); if (it is Success) { viewModel.latLngEvents.emit(LatLng(it.data.latitude, it.data.longitude)) } }
}
