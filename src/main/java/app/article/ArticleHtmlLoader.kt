/*
 * Loads article HTML into the web view, then passes the view model's stored scroll position to
 * EmitScrollEventLambda in the view model's scope.
 */
package app.article

import androidx.lifecycle.viewModelScope
import com.melvanex.quran.databinding.FragmentArticleBinding
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import kotlinx.coroutines.launch

class ArticleHtmlLoader(
    private val fragment: ArticleFragment,
    private val binding: FragmentArticleBinding
) {
    /**
     * A null htmlContent skips loading but still emits. The position is read before launching, so
     * the value current at call time is the one used.
     */
    suspend operator fun invoke(htmlContent: String?): Unit { htmlContent?.let { binding.webView.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "utf-8", null) }; with(fragment.viewModel) { val scrollPosition = scrollPosition.value; viewModelScope.launch { EmitScrollEventLambda(this@with, scrollPosition)() } } }
}
