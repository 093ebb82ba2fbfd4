/*
 * Turns each screen event into layout changes on the tablet Discover fragment, sometimes launching
 * view-model work. Every branch picks a layout through showLayout; article events also open the
 * reader and start loading the named article, while close, pager and empty events reset panels or
 * loading first.
 */
package app.discover2

import androidx.lifecycle.viewModelScope
import app.util.show
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScreenEventCollector(
    val fragment: DiscoverTabletFragment
) : FlowCollector<PageData> {
    override suspend fun emit(event: PageData) {
        when (event) {
            is ScreenEventFirst -> {
                fragment.showLayout(LayoutIds.MAIN)
                val viewModel = fragment.viewModel
                // Launched in the view model's scope, so the load keeps running if this
                // collector's coroutine is cancelled.
                viewModel.viewModelScope.launch(block = LoadNamesCoroutine(viewModel))
            }
            is ScreenEventClear -> {
                fragment.showLayout(LayoutIds.MAIN)
                fragment.showReader(null, false)
            }
            is AppFragment -> {
                fragment.showLayout(LayoutIds.APP)
            }
            is CalendarRepositoryFetcher -> {
                fragment.showLayout(LayoutIds.MAIN)
                fragment.showReader(event.screenName, true)
                show(fragment.binding.detailPage.contentView)
                fragment.binding.page.subtitleView.text = "test"
                fragment.binding.page.titleView.text = event.articleName
                val viewModel = fragment.viewModel
                // The string passed with the article name is the fragment's class name, given as a
                // fixed literal.
                viewModel.viewModelScope.launch(
                    block = LoadArticleCoroutine(viewModel, event.articleName, "DiscoverTabletFragment")
                )
            }
            is ScreenEventClose -> {
                fragment.resetPanels()
                fragment.setLoading(false)
                fragment.showLayout(LayoutIds.CLOSED)
            }
            is PagerState -> {
                fragment.resetPanels()
                fragment.setLoading(false)
                fragment.showLayout(LayoutIds.PAGER)
            }
            is ScreenEventEmpty -> {
                val viewModel = fragment.viewModel
                // The month-index lookup is only launched here; it may finish after the reader is
                // cleared and the empty layout is shown.
                viewModel.viewModelScope.launch(block = CurrentMonthIndexFinder(viewModel))
                fragment.showReader(null, false)
                fragment.setLoading(false)
                fragment.showLayout(LayoutIds.EMPTY)
            }
        }
    }
}
