package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The adapter position of the row at the middle of the list, or of the first row that shows; NO_POSITION when none. */
fun RecyclerView.findCenterPosition(): Int {
    val child = findChildViewUnder(width / 2f, height / 2f) ?: getChildAt(0) ?: return RecyclerView.NO_POSITION
    return getChildAdapterPosition(child)
}

/** Runs [block] once, after the list's next layout. */
fun RecyclerView.whenLayout(block: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            view.removeOnLayoutChangeListener(this)
            block()
        }
    })
}
