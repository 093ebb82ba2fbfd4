/*
 * One compass heading plus the map state captured alongside it.
 */
package app.qibla

import com.google.android.gms.maps.model.LatLng

data class RotateUpdate(val azimuth: Float, val isMapFloating: Boolean, val isMapTouchLock: Boolean, val qiblaDirectionAngle: Float, val cameraTarget: LatLng) : CameraUpdate()
