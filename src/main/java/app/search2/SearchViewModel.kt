package app.search2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.melvanex.quran.R
import app.analytics.AnalyticsLogger
import app.quran.model.Language
import app.quran.model.SearchHistory
import app.quran.model.Verse2
import app.repository.QuranSettingsRepository
import app.repository.SearchHistoryRepository
import app.search2.items.DividerItem
import app.search2.items.HeaderItem
import app.search2.items.ResultCountMapper
import app.search2.items.SearchListItem
import app.search2.items.SearchResultState
import app.search2.items.TranslationItem
import app.search.SearchExactParams
import app.search.SearchExactUseCase
import app.search.SearchParams
import app.search.SearchUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * View model for handling search screen logic and data.
 *
 * @property searchRepository Repository for accessing search history.
 * @property searchExactUseCase Use case for performing exact phrase searches.
 * @property searchUseCase Use case for performing text searches.
 * @property quranSettingsRepository Repository for accessing Quran settings.
 * @property analyticsManager Class for logging analytics events.
 * @property context The application context.
 */
class SearchViewModel(
    private val searchRepository: SearchHistoryRepository,
    private val searchExactUseCase: SearchExactUseCase,
    private val searchUseCase: SearchUseCase,
    quranSettingsRepository: QuranSettingsRepository,
    private val analyticsManager: AnalyticsLogger,
    private val context: Context
) : ViewModel() {
    /**
     * A mutable event flow for emitting [SearchEvent]s.
     */
    val events = MutableSharedFlow<SearchEvent>()

    /**
     * A mutable state flow whose value is passed to the analytics manager.
     * Default is `true`.
     */
    private val suppressErrors = MutableStateFlow(true)

    /**
     * The job running the most recent search.
     */
    private var searchJob: Job? = null

    /**
     * A flow of the current translation settings.
     */
    private val translationSettings = quranSettingsRepository.translationFlow

    /**
     * Initialize the view model and fetch search history.
     */
    init {
        // With no replay, history emitted before any collector subscribes is not delivered.
        refresh()
    }

    /**
     * Fetches the search history and emits it as an event.
     */
    fun refresh() {
        viewModelScope.launch {
            val history = searchRepository.getSearchHistory()
            val items = mutableListOf<SearchListItem>()

            if (history.isNotEmpty()) {
                items.add(HeaderItem())
            }

            items.addAll(history.map { TranslationItem(it) })

            // The divider needs both existing history and the resource flag.
            if (history.isNotEmpty() && context.resources.getBoolean(R.bool.enable_search_suggestions_footer)) {
                items.add(DividerItem())
            }

            // An empty history still emits an empty list, so the suggestions are cleared.
            events.emit(SuggestionListState(items))
        }
    }

    /**
     * Checks the length of the query and either emits an `EmptyQuery` event or performs a search.
     * @param query The search query to be processed.
     */
    fun checkQueryLength(query: String) {
        // Cancel the previous search so a stale query cannot emit results after a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The length check runs on the raw query, so "a." passes and then searches for "a".
            if (query.length < 2) {
                events.emit(EmptyQuery)
            } else {
                searchQuery(query)
            }
        }
    }

    /**
     * Prepares the search query and determines the search type (exact or regular).
     * Then, it calls the `handleSearchResult` function with each result of the search.
     * @param query The search query to be processed.
     */
    private suspend fun searchQuery(query: String) {
        // Double quotes are not in the pattern, so an exact-phrase query keeps them. For example,
        // "\"peace, mercy\"" becomes "\"peace mercy\"".
        val strippedQuery = punctuationRegex.replace(query, "")
        val (result, type) =
            if (strippedQuery.startsWith("\"") && strippedQuery.endsWith("\"")) {
                searchExactUseCase.execute(SearchExactParams(strippedQuery))
            } else {
                searchUseCase.execute(SearchParams(strippedQuery))
            }

        // collectLatest drops handling of an older PagingData when a newer one arrives, and it
        // keeps this job alive until the flow ends or is cancelled.
        result.collectLatest { searchResult ->
            handleSearchResult(searchResult, type, strippedQuery)
        }
    }

    /**
     * Handles the search result from the `searchQuery` function.
     * Emits the search result as an event, or an empty-result event when nothing was found.
     * @param result The search result to be processed.
     * @param type The number of results.
     * @param query The search query without punctuation.
     */
    private suspend fun handleSearchResult(
        result: PagingData<Verse2>,
        type: Int,
        query: String
    ) {
        // type is the result count, so zero means nothing matched and no count header is built.
        if (type == 0) {
            events.emit(ClearSignal)
            return
        }

        // The count header goes in front of the first result.
        val pagedResult = result
            .map<Verse2, SearchListItem> { SearchResultState(it) }
            .insertHeaderItem(item = ResultCountMapper(type))

        // Quotes are removed only for the emitted value; the search itself used the quoted form.
        val strippedQuery = query.replace("\"", "")

        // firstOrNull reads the current setting and stops, falling back to English if the flow
        // ends empty.
        val language = translationSettings.firstOrNull() ?: Language.ENGLISH

        events.emit(SearchResultEvent(pagedResult, strippedQuery, type, language))
    }

    /** Clears the search history, then fetches the updated history. */
    fun clearSearchHistory() {
        viewModelScope.launch {
            searchRepository.clearSearchHistory()
            // This runs after the delete finishes, so the reloaded history reflects it.
            refresh()
        }
    }

    /** Removes the provided search item from the history, then fetches the updated history. */
    fun removeHistory(query: SearchHistory) {
        viewModelScope.launch {
            searchRepository.deleteSearch(query)
            refresh()
        }
    }

    /** Logs an analytics event with the current flag value. */
    fun toggleAnalytics() {
        viewModelScope.launch {
            analyticsManager.logSearch(suppressErrors.value)
        }
    }

    /** Sets the flag to false. */
    fun resetLoading() {
        viewModelScope.launch {
            suppressErrors.emit(false)
        }
    }

    companion object {
        // Precompiled regex to remove punctuation from search queries
        private val punctuationRegex: Regex = Regex("[',.!();’?]")
    }
}
