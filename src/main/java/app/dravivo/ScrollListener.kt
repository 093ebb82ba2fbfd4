package app.dravivo

import androidx.recyclerview.widget.RecyclerView
import app.player.scroll.VersesFragment

// The chapter list's scrolling (app.player.scroll.VersesFragment) told to the verses' view model, as the
// juz list tells it: while the user drags the list it doesn't follow the audio.
class ScrollListener(private val fragment: VersesFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> fragment.viewModel.onUserScrollInitiated()
            RecyclerView.SCROLL_STATE_IDLE -> fragment.viewModel.onUserScrollStopped()
        }
    }
}
