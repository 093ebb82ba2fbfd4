package app.scroll

import androidx.recyclerview.widget.RecyclerView
import recycler.findCenterPosition

// The place at which the juz's verse list (app.dravivo.VersesFragment) rests: the row at its middle.
object ScrollPositionHelper {
    /** Hands [onPosition] the list's position each time its scrolling stops. */
    fun observeScrollPosition(recyclerView: RecyclerView, onPosition: (Int) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = currentPosition(recyclerView)
                    if (position != RecyclerView.NO_POSITION) onPosition(position)
                }
            }
        })
    }

    fun currentPosition(recyclerView: RecyclerView): Int = recyclerView.findCenterPosition()
}
