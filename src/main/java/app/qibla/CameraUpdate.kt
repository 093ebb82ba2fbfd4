package app.qibla

// What the compass turns on the qibla screens: the heading (RotateUpdate) or the level's marker.
sealed class CameraUpdate

data class MarkerPosition(val x: Float, val y: Float) : CameraUpdate()
