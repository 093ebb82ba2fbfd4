/*
 * Supplies one of three objects for SearchFragment, chosen by kind. Kind 0 returns the fragment's
 * factory, and kind 1 returns a new QuranTabletAdapter whose listener is the fragment. Any other
 * kind returns a new TabletSearchViewModel whose callback wraps the fragment in CallbackAdapter.
 * Each call for kind 1 or another kind builds a fresh instance.
 */
package app.search2

import app.discover.category.QuranTabletAdapter
import app.discover.category.TabletSearchViewModel
import app.places.CallbackAdapter
import com.melvanex.quran.presentation.screens.search.SearchFragment

class SearchDependencyProvider(private val fragment: SearchFragment, private val kind: Int) :
    () -> Any? {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.factory

            1 -> {
                val adapter = QuranTabletAdapter()
                adapter.listener = fragment
                adapter
            }

            else -> {
                val tabletSearchViewModel = TabletSearchViewModel()
                tabletSearchViewModel.callback = CallbackAdapter(fragment, 13)
                tabletSearchViewModel
            }
        }
    }
}
