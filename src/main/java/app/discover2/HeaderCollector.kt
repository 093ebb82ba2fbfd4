/*
 * Updates the tablet Discover header from each emitted sub-category group: the title goes to the
 * title view and the sub-category list to the fragment's header adapter.
 */
package app.discover2

import databinding.FragmentDiscoverTabletBinding
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.flow.FlowCollector

class HeaderCollector(
    val fragment: DiscoverTabletFragment,
    val binding: FragmentDiscoverTabletBinding
) : FlowCollector<DiscoverSubCategories> {
    override suspend fun emit(categories: DiscoverSubCategories) {
        binding.titleView.text = categories.title
        fragment.headerAdapter.submitList(categories.subCategories)
    }
}
