/*
 * Applies a camera update to the map screen, branching on its type. A RotateUpdate acts only while
 * the map is floating and touch lock is off. It counter-rotates the target image, turns the
 * secondary marker relative to the azimuth and moves the camera to the given target with the
 * current zoom and the azimuth as bearing. A MarkerPosition offsets the secondary marker view by
 * twice its coordinates and tints it past a threshold. A value of any other type changes nothing.
 */
package app.map

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.qibla.CameraUpdate
import app.qibla.MarkerPosition
import app.qibla.RotateUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import kotlin.math.abs

class OrientationCollector(val value: CameraUpdate, val fragment: LocationMapFragment) {
    fun collect() {
        when (value) {
            is RotateUpdate -> {
                val binding = fragment.binding
                if (value.isMapFloating && !value.isMapTouchLock) {
                    val azimuth = value.azimuth
                    binding.targetImage.rotation = -azimuth
                    fragment.secondaryMarker?.let {
                        val qiblaDirectionAngle = value.qiblaDirectionAngle
                        // For example, a qibla angle of 90 and an azimuth of 30 give a marker
                        // rotation of 60.
                        it.rotation = qiblaDirectionAngle - azimuth
                    }
                    fragment.googleMap?.let {
                        val cameraPosition = it.cameraPosition
                        cameraPosition?.let {
                            // The current zoom is reused, so only the target and the bearing
                            // change.
                            val zoom = it.zoom
                            val camera = CameraPosition.Builder()
                                .target(value.cameraTarget)
                                .zoom(zoom)
                                .bearing(azimuth)
                                .build()
                            val newCameraPosition = CameraUpdateFactory.newCameraPosition(camera)
                            fragment.googleMap?.moveCamera(newCameraPosition)
                        }
                    }
                }
            }
            is MarkerPosition -> {
                val binding = fragment.binding
                // Offsets are doubled before use: x 7 and y 1 give 14 and 2, and because 14
                // exceeds 12 the tint below applies.
                val f1 = value.x * 2f
                val f2 = value.y * 2f
                binding.multiVariant.secondary.translationX = f1
                binding.multiVariant.secondary.translationY = f2
                // Tint the marker once it drifts too far from the center.
                if (abs(f1) > 12f || abs(f2) > 12f) {
                    val context = fragment.requireContext()
                    val color = ContextCompat.getColor(context, 2131101093)
                    (binding.multiVariant.secondary as ImageView).setColorFilter(color)
                } else {
                    (binding.multiVariant.secondary as ImageView).clearColorFilter()
                }
            }
        }
    }
}
