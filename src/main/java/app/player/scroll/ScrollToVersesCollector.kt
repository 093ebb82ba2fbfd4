package app.player.scroll

import android.util.Log

/**
 * Lambda for collecting scroll to verses event from flow.
 */
class ScrollToVersesCollector(
    private val position: Int?,
    private val fragment: VersesFragment
) {
    operator fun invoke() {
        Log.d("SCROLL_DEBUG", "[FRAGMENT] scrollToVersesEvent collected: $position")
        // A null position is still logged but never triggers a scroll request.
        position?.let {
            Log.d("SCROLL_DEBUG", "[FRAGMENT] Scrolling to position: $it")
            fragment.onScrollRequested(it)
        }
    }
}
