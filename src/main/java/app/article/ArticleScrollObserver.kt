/*
 * After 500 ms, smoothly scrolls the article from its current offsets to a saved vertical
 * position.
 */
package app.article

import androidx.lifecycle.lifecycleScope
import com.melvanex.quran.databinding.FragmentArticleBinding
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ArticleScrollObserver(private val fragment: ArticleFragment, private val binding: FragmentArticleBinding) {
    /**
     * A position of 0 does nothing. Deltas are taken against the current offsets, so the view ends
     * at x 0 and y scrollPosition.
     */
    suspend operator fun invoke(scrollPosition: Int) { if (scrollPosition != 0) fragment.lifecycleScope.launch { delay(500); with(binding.scrollView) { smoothScrollBy(0 - scrollX, scrollPosition - scrollY) } } }
}
