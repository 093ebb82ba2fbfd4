/*
 * Gives a fixed bottom offset, in pixels, only to the view at the adapter's last position.
 */
package decoration2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Adds space below the last item of the list
class BottomSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offset.
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter
        // With 5 items, position 4 gets bottom = 100, while the other items are left untouched.
        if (adapter != null && position == adapter.itemCount - 1) {
            outRect.bottom = 100
        }
    }
}
