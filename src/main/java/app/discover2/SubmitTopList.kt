/*
 * Passes the given list to the fragment's colorAdapter through submitList, so it replaces what
 * that adapter displays.
 */
package app.discover2

import dictionary.DictionaryUi
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment

class SubmitTopList(
    private val fragment: DiscoverTabletFragment
) {
    operator fun invoke(value: List<DictionaryUi>) {
        fragment.colorAdapter.submitList(value)
    }
}
