/*
 * Loads the location once and, on success, sends it out and stores its point and its bearing to
 * the Qibla location in the view model's state flows. A failed lookup changes nothing.
 */
package app.qibla

import com.google.android.gms.maps.model.LatLng
import result.Success

class LocationBearingCollector(private val viewModel: QiblaViewModel) {
    /**
     * emit on an unbuffered shared flow waits for current collectors and is lost when there are
     * none.
     */
    suspend operator fun invoke() { val it = viewModel.locationRepository.getLocation(); if (it is Success) { viewModel.locationEvents.emit(it.data)
                while (true) {
                    val oldLatLng = viewModel.latLngState.value
                    val newLatLng = LatLng(it.data.latitude, it.data.longitude)
                    // Retries until the write lands on the value just read, so a concurrent writer
                    // cannot be silently overwritten mid-step.
                    if (viewModel.latLngState.compareAndSet(oldLatLng, newLatLng)) {
                        break
                    }
                }
                while (true) {
                    val oldBearing = viewModel.bearingState.value
                    // bearingTo gives degrees east of true north from this point toward the fixed
                    // Qibla location.
                    val newBearing = it.data.bearingTo(QiblaViewModel.QIBLA_LOCATION)
                    if (viewModel.bearingState.compareAndSet(oldBearing, newBearing)) {
                        break
                    }
                }
            } }
}
