/*
 * Holds the state of a category articles screen: a replayed list of article items, a loading flag
 * that starts true, and an empty flag that starts false. Loads run through ArticlesLoader and
 * start either from loadArticles or, once a category id is set, from each distinct network state
 * change. The hasLoaded and categoryId fields are shared with the loader and the trigger, and they
 * stop repeat fetches after a success.
 */
package app.discover.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.discover.adapter.ArticleItem
import app.network3.NetworkMonitor
import app.repository.DiscoverRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CategoryArticlesViewModel(
    val analyticsManager: AnalyticsLogger,
    val discoverRepository: DiscoverRepository,
    networkConnectivityManager: NetworkMonitor,
) : ViewModel() {

    /**
     * A replay of one lets a collector that subscribes late receive the last list, and the loader
     * reads the same cache to skip reloading.
     */
    val articlesChannel = MutableSharedFlow<List<ArticleItem>>(replay = 1)
    val articlesFlow = articlesChannel.asSharedFlow()
    val loadingState = MutableStateFlow(true)
    val loadingStateFlow = loadingState.asStateFlow()
    val emptyState = MutableStateFlow(false)
    val emptyStateFlow = emptyState.asStateFlow()

    var hasLoaded = false
    var categoryId: String? = null

    // Runs the load check on every network state change
    val articlesState = networkConnectivityManager.observeNetworkState()
        .distinctUntilChanged()
        .onEach(ArticlesLoadTrigger(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun loadArticles(id: String) {
        viewModelScope.launch { ArticlesLoader(this@CategoryArticlesViewModel, id).load() }
    }

    fun logScreenView(displayNameResource: String) {
        viewModelScope.launch { analyticsManager.logDiscoverCategoryView(displayNameResource, "CategoryArticlesFragment") }
    }
}
