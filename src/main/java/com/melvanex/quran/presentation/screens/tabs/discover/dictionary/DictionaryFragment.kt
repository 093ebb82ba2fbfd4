/*
 * Shows a dictionary screen with a 13-column grid of letter entries above a vertical list of
 * results, both fed by view model flows through the collector classes. The two lists stay in step
 * both ways: scrolling the results selects the letter of the top fully visible row, and tapping a
 * grid entry scrolls the results to that entry's first match and selects it. Tapping a result
 * navigates using its chapter and verse.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.dictionary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.linkadapter.ColorAdapter
import app.linkadapter.ColorListener
import app.linkadapter.DismissCallback
import app.linkadapter.LinkAdapter
import app.reminders.BaseFragment
import com.melvanex.quran.databinding.FragmentDictionaryBinding
import dictionary.DictionaryBindingInflater
import dictionary.DictionaryHitsCollector
import dictionary.DictionaryResultsCollector
import dictionary.DictionaryScrollListener
import dictionary.DictionaryUi
import dictionary.DictionaryViewModel
import flows.collectWithLifecycle
import javax.inject.Inject
import app.util.AppHelpers

class DictionaryFragment : BaseFragment<FragmentDictionaryBinding>(DictionaryBindingInflater), ColorListener,
    DismissCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: DictionaryViewModel by viewModels { viewModelFactory }
    /**
     * Adapter for the letter grid; taps reach onColorSelected because the fragment is its
     * listener.
     */
    val adapter by lazy { ColorAdapter().apply { listener = this@DictionaryFragment } }
    /**
     * Adapter for the result list; a picked result reaches onColorPicked through the callback.
     */
    val resultAdapter by lazy { LinkAdapter().apply { callback = this@DictionaryFragment } }
    /**
     * Built once, so the listener attached in onViewCreated is always this same instance.
     */
    internal val scrollListener by lazy {
        View.OnScrollChangeListener { v, _, _, _, _ ->
            val first =
                ((v as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no
            // row is fully visible, for example on an empty list; getOrNull turns that into null,
            // so no letter is selected.
            val item = resultAdapter.currentList.getOrNull(first)

            if (item != null) {
                viewModel.selectLetter(item.letterId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dismiss = binding.dismiss
        dismiss?.setOnClickListener {
            findNavController().navigateUp()
        }

        val recycler = binding.dictionaryResult as RecyclerView
        recycler.setOnScrollChangeListener(scrollListener)

        recycler.addOnScrollListener(DictionaryScrollListener(recycler, this))
        binding.dictionaryHeaderList.adapter = adapter
        // With 13 spans, a vertical grid lays the letters out 13 to a row.
        binding.dictionaryHeaderList.layoutManager =
            GridLayoutManager(requireContext(), 13)
        (binding.dictionaryResult as RecyclerView).adapter = resultAdapter

        // Collection runs only while the view is at least STARTED, and a new
        // DictionaryHitsCollector is built for every emission.
        viewModel.letters.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            DictionaryHitsCollector(this@DictionaryFragment)(it)
        }

        viewModel.searchResults.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            DictionaryResultsCollector(this@DictionaryFragment)(it)
        }

        setupTopBar()
    }

    override fun onColorSelected(char: DictionaryUi) {
        // Matching is by text, so the first result whose text equals the tapped entry's text is
        // the target.
        val itemPosition = resultAdapter.currentList.indexOfFirst { it.text == char.text }
        val recycler = binding.dictionaryResult as RecyclerView
        // letter syncing stays off until the jump has settled
        recycler.setOnScrollChangeListener(null)
        (recycler.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(itemPosition, 0)
        viewModel.selectLetter(char)
    }

    /**
     * The destination is built from the picked chapter and verse plus the fixed value 101.
     */
    override fun onColorPicked(chapter: Int, verse: Int) {
        findNavController().navigate(
            AppHelpers.createFullOptions(
                chapter,
                verse,
                101
            )
        )
    }
}
