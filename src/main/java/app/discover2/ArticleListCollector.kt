/*
 * Receives each category list from a flow and hands it to the fragment's article adapter; once
 * that submit's callback runs, focus moves to the title view if no category is selected.
 */
package app.discover2

import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import discover.DiscoverCategoryUIModel
import kotlinx.coroutines.flow.FlowCollector

class ArticleListCollector(
    val fragment: DiscoverTabletFragment
) : FlowCollector<List<DiscoverCategoryUIModel>> {
    override suspend fun emit(categories: List<DiscoverCategoryUIModel>) {
        // true when no category in the list is selected
        val type = categories.firstOrNull { it.isSelected } == null
        fragment.articleAdapter.submitList(categories, Runnable {
            if (type) {
                fragment.binding.titleView.requestFocus()
            }
        })
    }
}
