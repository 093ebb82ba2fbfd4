/*
 * Maps each emitted loading stage to at most one visible element: the full-screen, detail-panel or
 * article-panel progress bar, or the article web view for the content stage; any other value hides
 * all four.
 */
package app.discover2

import android.view.View
import app.ui.binding.MainBinding
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    val binding: MainBinding
) : FlowCollector<LoadingState> {
    override suspend fun emit(mode: LoadingState) {
        binding.progressBar.visibility = if (mode == LoadingStage.FULL_SCREEN) View.VISIBLE else View.GONE
        binding.detailPage.progressBar.visibility = if (mode == LoadingStage.DETAIL_PANEL) View.VISIBLE else View.GONE
        binding.page.progressBar.visibility = if (mode == LoadingStage.ARTICLE_PANEL) View.VISIBLE else View.GONE
        binding.page.webView.visibility = if (mode == LoadingStage.ARTICLE_CONTENT) View.VISIBLE else View.GONE
    }
}
