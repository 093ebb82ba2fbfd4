package app.ui.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// The positions of the first and last rows that a list shows (NO_POSITION when it shows none), as the
// juz's verse list (app.dravivo.DelayedScrollCheck) reads them.
fun RecyclerView.firstVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

fun RecyclerView.lastVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
