/*
 * Loads an article's HTML through loadVerseSummary and reports each outcome on a replaying result
 * flow, alongside loading and network-error flags. The last requested id and dark-mode flag are
 * kept, so a network change can retry the load until one succeeds. Verse-navigation and scroll
 * events go out on shared flows with no replay, so only current collectors receive them.
 */
package app.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.network3.NetworkMonitor
import app.support.VerseTextRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import task.DefaultTask

// The view model of an article's page (ArticleFragment): the article's text as its page
// (VerseTextRepository.loadVerseSummary, its verses linked), loaded again when the network comes back and
// nothing has loaded; the page's scroll position; the verse that a link opens.
class ArticleViewModel(
    val analyticsManager: AnalyticsLogger,
    val articleDataManager: VerseTextRepository,
    networkConnectivityManager: NetworkMonitor,
) : ViewModel() {

    data class ArticleData(val articleHtml: String)

    sealed class ArticleLoadResult {
        data class Success(val articleData: ArticleData) : ArticleLoadResult()
        data object Error : ArticleLoadResult()
    }

    sealed class CoordinateEvent {
        data class NavigateToVerse(val coordinates: ArticleCoordinates) : CoordinateEvent()
    }

    sealed class ScrollEvent {
        data object ScrollToSlowRead : ScrollEvent()
        data object EnableScrollOnFinishedPlaying : ScrollEvent()
    }

    /**
     * replay = 1 lets a view that starts collecting after the load, for example after being
     * recreated, still get the latest result.
     */
    private val loadResults = MutableSharedFlow<ArticleLoadResult>(replay = 1)
    val loadResultFlow = loadResults.asSharedFlow()
    val coordinateEvents = MutableSharedFlow<CoordinateEvent>()
    val coordinateEventFlow = coordinateEvents.asSharedFlow()
    val scrollEvents = MutableSharedFlow<ScrollEvent>()
    val scrollEventFlow = scrollEvents.asSharedFlow()
    /**
     * Starts true and turns false once the first load ends, whether it succeeded or failed. A
     * later reload does not set it back to true.
     */
    private val loading = MutableStateFlow(true)
    val loadingFlow = loading.asStateFlow()
    private val networkError = MutableStateFlow(false)
    val networkErrorFlow = networkError.asStateFlow()
    val scrollPosition = MutableStateFlow(0)

    private var articleId: String? = null
    private var darkMode = false
    /**
     * Set only on success and never cleared, so after one successful load, network changes trigger
     * no more reloads.
     */
    private var hasLoaded = false

    // Loads the article again on a network change while it has not loaded.
    val articleState = networkConnectivityManager.observeNetworkState()
        .distinctUntilChanged()
        .onEach { articleId?.let { id -> if (!hasLoaded) loadContent(id, darkMode) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun loadContent(id: String, isDarkMode: Boolean) {
        // Stored before launching so a network-triggered retry repeats this exact request,
        // including the dark-mode choice.
        articleId = id
        darkMode = isDarkMode
        viewModelScope.launch {
            when (val result = articleDataManager.loadVerseSummary(id, isDarkMode)) {
                is Success -> {
                    hasLoaded = true
                    loadResults.emit(ArticleLoadResult.Success(ArticleData(result.data)))
                    networkError.value = false
                }
                is Failure -> {
                    loadResults.emit(ArticleLoadResult.Error)
                    // Only a DefaultTask error marks a network problem. Any other failure still
                    // emits Error but clears the flag.
                    networkError.value = result.error is DefaultTask
                }
            }
            loading.value = false
        }
    }

    fun logScreenView(displayNameResource: String) {
        viewModelScope.launch { analyticsManager.logDiscoverArticleView(displayNameResource, "ArticleFragment") }
    }
}
