/*
 * Shows the detail frame only for the detail-panel state and the article header only for the
 * article-panel state; any other emitted value hides both.
 */
package app.discover2

import android.view.View
import app.ui.binding.MainBinding
import kotlinx.coroutines.flow.FlowCollector

class ContentStateCollector(
    val binding: MainBinding
) : FlowCollector<ContentState> {
    override suspend fun emit(mode: ContentState) {
        binding.detailPage.frameLayout.root.visibility =
            if (mode == ContentVisibility.DETAIL_PANEL) View.VISIBLE else View.GONE
        binding.page.header.root.visibility =
            if (mode == ContentVisibility.ARTICLE_PANEL) View.VISIBLE else View.GONE
    }
}
