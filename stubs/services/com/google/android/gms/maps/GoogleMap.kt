// Stand-in for Play services' GoogleMap (com.google.android.gms:play-services-maps): on a device the map is
// drawn by Play services' renderer, which doesn't run here. This renderer draws nothing: it keeps the camera
// (moved at once, or animated: applied when the animation's time has passed on the main looper, a newer
// animation cancelling the older), the markers, the padding and the settings that the code sets, and tells
// the camera's listener of each move (README, "Stand-ins").
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {

    interface CancelableCallback {
        fun onFinish()

        fun onCancel()
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    val uiSettings = UiSettings()
    var mapType = MAP_TYPE_NORMAL
    val maxZoomLevel = 21f
    val markers = mutableListOf<Marker>()
    var padding = IntArray(4)
        private set

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set

    private var moveListener: OnCameraMoveListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var animation: Pair<Runnable, CancelableCallback?>? = null

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        moveListener = listener
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers += it }

    fun moveCamera(update: CameraUpdate) {
        cancelAnimation()
        move(update)
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        cancelAnimation()
        val step = Runnable {
            animation = null
            move(update)
            callback?.onFinish()
        }
        animation = step to callback
        handler.postDelayed(step, durationMs.toLong())
    }

    private fun move(update: CameraUpdate) {
        val position = update.apply(cameraPosition)
        cameraPosition = CameraPosition(position.target, position.zoom.coerceAtMost(maxZoomLevel), position.tilt, position.bearing)
        moveListener?.onCameraMove()
    }

    private fun cancelAnimation() {
        val (step, callback) = animation ?: return
        animation = null
        handler.removeCallbacks(step)
        callback?.onCancel()
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
    }
}
