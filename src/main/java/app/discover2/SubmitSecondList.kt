package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment

class SubmitSecondList(
    private val fragment: DiscoverTabletFragment
) {
    operator fun invoke(value: List<Any>) {
        fragment.linkAdapter.submitList(value)
    }
}
