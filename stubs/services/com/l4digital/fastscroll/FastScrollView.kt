// Stand-in for FastScrollView of the FastScroll library (com.l4digital.fastscroll), which no registry
// here serves: a FrameLayout that holds the verse list's RecyclerView (vertical, linear) and hands it out
// as recyclerView, the one member that the app calls. The library's draggable thumb and bubble are not drawn.
package com.l4digital.fastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FastScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    init {
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
