package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [callback] as the list is scrolled by the user: true while it moves towards its start (up),
 * false while it moves towards its end (down).
 */
fun RecyclerView.addScrollCallback(callback: (Boolean) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) {
                callback(dy < 0)
            }
        }
    })
}

/** The adapter position of the first item that shows, or NO_POSITION. */
fun RecyclerView.firstVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

/** The adapter position of the last item that shows, or NO_POSITION. */
fun RecyclerView.lastVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
