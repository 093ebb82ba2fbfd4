/*
 * Reacts to a map camera change. While the map is floating and centered, it sends the camera
 * target to the view model. While the map is not floating, it counter-rotates the target image by
 * the camera bearing.
 */
package app.map

import androidx.lifecycle.viewModelScope
import app.qibla.MapFloatingState
import kotlinx.coroutines.launch

class CameraChangeCollector(val state: MapFloatingState, val fragment: LocationMapFragment) {
    fun collect() {
        // Nothing happens while googleMap is null.
        fragment.googleMap?.let {
            if (state.floating) {
                if (state.centered) {
                    val viewModel = fragment.viewModel
                    val target = it.cameraPosition.target
                    viewModel.viewModelScope.launch {
                        viewModel.setLatLng(target)
                    }
                }
            } else {
                val bearing = it.cameraPosition.bearing
                fragment.binding.targetImage.rotation = -bearing
            }
        }
    }
}
