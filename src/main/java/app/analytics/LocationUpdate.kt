package app.analytics

// A reading of the compass: the heading (degrees clockwise from north) or the tilt of the device.
sealed class LocationUpdate

data class LocationUpdateWithAccuracy(val heading: Float) : LocationUpdate()

// The device's tilt: gravity along its x and y axes (m/s², 0 when it lies flat).
data class LocationUpdatePoint(val x: Float, val y: Float) : LocationUpdate()
