/*
 * Handles taps from the surah, verse and article lists of DiscoverTabletFragment. A surah tap
 * resets the view model's scroll offset and dispatches a CalendarRepositoryFetcher action with the
 * surah's name and number, a verse tap navigates with options built from its chapter and verse,
 * and an article tap logs a view and passes the article to loadArticle. Suspending work runs in
 * the view model's scope rather than the fragment's, so it continues after the click handler
 * returns.
 */
package app.discover2

import androidx.lifecycle.viewModelScope
import app.quran.model.DiscoverPrayer
import app.ui.components.findNavController
import app.util.AppHelpers
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlin.math.abs
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import names.QuranNameUi
import prayers.ArticleListener
import slider.VerseListener
import surahs.SurahItem
import surahs.SurahListener

class DiscoverTabletCallbacks(private val fragment: DiscoverTabletFragment): SurahListener,
    VerseListener, ArticleListener {
    override fun onSurahSelected(surahItem: SurahItem) {
        val viewModel = fragment.discoverViewModel()
        viewModel.viewModelScope.launch {
            val offset = viewModel.scrollOffset
            // Left alone when the offset is still 0 and the target lies more than 300 away
            if (!(offset.value == 0 &&
                abs(offset.value - 0) > 300)) {
                offset.getAndUpdate { 0 }
            }
        }
        fragment.discoverViewModel().handleAction(CalendarRepositoryFetcher(surahItem.name, surahItem.number))
    }

    override fun onVerseSelected(holder: DiscoverPrayer) {
        findNavController(fragment).q(AppHelpers.createFullOptions(holder.chapter, holder.verse, 0, false, true, 12))
    }

     override fun onArticleSelected(article: QuranNameUi) {
        // The view is logged only for an article that is not yet expanded, while loadArticle runs
        // on every tap.
        if (!article.expanded) {
            val viewModel = fragment.discoverViewModel()
            viewModel.viewModelScope.launch {
                viewModel.analyticsManager.logDiscoverArticleView(
                    article.transliteration,
                    DiscoverTabletFragment::class.simpleName!!,
                )
            }
        }
        val viewModel = fragment.discoverViewModel()
        viewModel.viewModelScope.launch { loadArticle(viewModel, article) }
    }
}
