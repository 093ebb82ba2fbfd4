package app.dravivo

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import app.player.scroll.VersesFragment
import com.melvanex.quran.extensions.android.Direction
import kotlinx.coroutines.launch

// The chapter list's scrolling (app.player.scroll.VersesFragment) told to the verses' view model, as the
// juz list tells it: while the user drags the list it doesn't follow the audio.
class ScrollListener(private val fragment: VersesFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> fragment.viewModel.onUserScrollInitiated()
            RecyclerView.SCROLL_STATE_IDLE -> fragment.viewModel.onUserScrollStopped()
        }
    }

    // The list scrolled down hides the player's sheet, up brings it back.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) return
        fragment.lifecycleScope.launch { DirectionEmitter(fragment.viewModel, if (dy > 0) Direction.DOWN else Direction.UP)() }
    }
}
