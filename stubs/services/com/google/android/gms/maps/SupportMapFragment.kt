// Stand-in for Play services' SupportMapFragment (com.google.android.gms:play-services-maps): on a device it
// shows the map that Play services' renderer draws, which doesn't run here. Its view is an empty frame; once
// the view is made it hands the stand-in GoogleMap (which keeps the camera and markers and draws nothing) to
// the callbacks of getMapAsync, on the main looper as Play services does (README, "Stand-ins").
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = GoogleMap()
        map = created
        val callbacks = waiting.toList()
        waiting.clear()
        callbacks.forEach { handler.post { it.onMapReady(created) } }
        return FrameLayout(inflater.context)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        val ready = map
        if (ready == null) waiting += callback else handler.post { callback.onMapReady(ready) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
    }
}
