/*
 * Handles clicks for one of two actions selected by kind. The toggle is launched in the view
 * model's scope, so it runs asynchronously after onClick returns. The recenter keeps the current
 * zoom and does nothing unless the map, its camera position and the primary marker are all
 * non-null.
 */
package app.map

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// kind 0 toggles map floating, any other kind recenters the camera on the primary marker.
class ClickHandler(val fragment: LocationMapFragment, val kind: Int) :
    View.OnClickListener
{
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.toggleMapFloating()
                }
            }
            else -> {
                fragment.googleMap?.let {
                    it.cameraPosition?.let {
                        val zoom = it.zoom
                        fragment.primaryMarker?.let {
                            val position = it.position
                            fragment.moveCamera(position, zoom)
                        }
                    }
                }
            }
        }
    }
}
