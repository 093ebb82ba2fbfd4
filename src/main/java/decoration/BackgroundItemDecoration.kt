/*
 * Gives a RecyclerView list a header-plus-card look. getItemOffsets picks a background for each
 * row by its adapter position and pads the last row, while onDraw paints the supplied drawable as
 * a divider under rows.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R

class BackgroundItemDecoration : RecyclerView.ItemDecoration {
    private val drawable: Drawable

    constructor(drawable: Drawable) {
        this.drawable = drawable
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            if (parent.adapter == null) return
            val adapter = parent.adapter

            // Row 0 gets a header color, and row 1 is always styled as top, so in a two-item list
            // the last row never gets the bottom style or the extra padding.
            if (position == 0) {
                view.setBackgroundResource(R.color.list_header_background)
            } else if (position == 1) {
                view.setBackgroundResource(R.drawable.list_item_background_top)
            } else if (position == adapter!!.itemCount - 1) {
                view.setBackgroundResource(R.drawable.list_item_background_bottom)
                // Adds 100 pixels of space below the last row only.
                outRect.bottom = 100
            } else {
                view.setBackgroundResource(R.drawable.list_item_background_middle)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // until childCount - 1 skips the last attached child, so no divider is drawn below it.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildLayoutPosition(child)
            // Layout position 0, the header row, gets no divider.
            if (childPosition != 0) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                // The divider starts at the child's bottom margin edge and is as tall as the
                // drawable's intrinsic height.
                drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
                drawable.draw(canvas)
            }
        }
    }
}
