/*
 * Builds and returns a new object on each call, chosen by kind. Kinds 0 and 1 both return the
 * fragment's factory, kind 2 returns a new adapter bound to the fragment, and any other value
 * returns a new search view model with a listener for the fragment.
 */
package app.feed

import app.common.SearchAdapterListener
import app.tablet.QuranTabletAdapter
import app.tablet.TabletSearchViewModel
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment

class FragmentProvider(private val fragment: QuranTabletFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.factory

        1 -> fragment.factory

        2 -> QuranTabletAdapter().also { adapter ->
            adapter.fragment = fragment
        }
        else -> TabletSearchViewModel().also {
            it.listener = SearchAdapterListener(fragment, 26)
        }
    }
}
