package app.discover2

import app.ui.binding.MainBinding
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.flow.FlowCollector

class HeaderCollector(
    val fragment: DiscoverTabletFragment,
    val binding: MainBinding
) : FlowCollector<DiscoverSubCategories> {
    override suspend fun emit(categories: DiscoverSubCategories) {
        binding.detailPage.titleView.text = categories.title
        fragment.headerAdapter.submitList(categories.subCategories)
    }
}
