/*
 * Installs the fragment's scroll-change listener only after the user first drags the list.
 */
package dictionary

import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment

class DictionaryScrollListener(
    val recyclerView: RecyclerView,
    val fragment: DictionaryFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Programmatic scrolls before any drag are never reported, and each later drag sets the
        // same listener again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.recyclerView.setOnScrollChangeListener(fragment.scrollListener)
        }
    }
}
