/*
 * Typed text goes to the view model's query-length check after every edit. The view model's events
 * are collected only while the view is at least STARTED, and each one goes to a new
 * SearchStateHandler built on this fragment, which drives the two lists and the toggles below.
 * factory has to be set before the view is created, because the viewModels lazy asks for it when
 * viewModel is first read.
 */
package com.melvanex.quran.presentation.screens.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.discover.category.QuranTabletAdapter
import app.discover.category.TabletSearchViewModel
import app.reminders.BaseFragment
import app.search2.FragmentSearchInflater
import app.search2.SearchStateHandler
import app.search2.SearchViewModel
import com.melvanex.quran.databinding.FragmentSearchBinding
import flows.collectWithLifecycle

/**
 * The verse search of the phone (destination versesSearchFragment): the query runs through [SearchViewModel],
 * whose events [SearchStateHandler] shows: the search history as suggestions, the found verses, the placeholder
 * when nothing was found.
 */
class SearchFragment : BaseFragment<FragmentSearchBinding>(FragmentSearchInflater()) {

    lateinit var factory: ViewModelProvider.Factory
    val viewModel: SearchViewModel by viewModels { factory }

    /**
     * Built once per fragment and kept when the view is recreated, so the same adapter is attached
     * to each new list.
     */
    val suggestionsAdapter: Lazy<QuranTabletAdapter> = lazy {
        QuranTabletAdapter().apply { listener = this@SearchFragment }
    }
    private val resultsAdapter by lazy { TabletSearchViewModel() }

    fun searchResultsAdapter(): TabletSearchViewModel = resultsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.suggestionsList.adapter = suggestionsAdapter.value
        binding.searchResultsList.adapter = searchResultsAdapter()
        // A null Editable becomes an empty string, so the check always receives text.
        binding.searchInput.doAfterTextChanged { viewModel.checkQueryLength(it?.toString().orEmpty()) }
        viewModel.events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            SearchStateHandler(this).invoke(it)
        }
    }

    fun showPlaceholder(show: Boolean) {
        binding.placeholder.isVisible = show
    }

    fun showLoading(show: Boolean) {
        binding.progress.isVisible = show
    }
}
