package touch

import android.content.Context
import android.widget.FrameLayout
import app.touch.MapTouchListener

// The container that TouchableSupportMapFragment wraps around the map's view, holding the listener of
// the map's touches that the map page sets (and the fragment clears when its view goes).
class TouchListenerHolder(context: Context) : FrameLayout(context) {

    var touchListener: MapTouchListener? = null
        private set

    fun setTouchListener(listener: MapTouchListener?) {
        touchListener = listener
    }
}
