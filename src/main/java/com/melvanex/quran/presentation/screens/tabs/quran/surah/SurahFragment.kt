/*
 * Lists the surahs with SurahAdapter, which reads viewModel.items from the activity-scoped
 * PlaybackViewModel. A tap passes the surah to SurahNavigationLambda inside a view-lifecycle
 * coroutine. The fragment follows the selected surah to highlight it, follows indexFlow only in
 * two-panel layouts, and sends playback events back to onPlaybackEvent. Each refresh event, plus
 * one call at view creation, redraws the whole list.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.surah

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.reminders.BaseFragment
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentSurahBinding
import flows.collectWithLifecycle
import kotlinx.coroutines.launch
import recycler.addScrollCallback
import recycler.firstVisiblePosition
import recycler.lastVisiblePosition
import app.surah.PlaybackViewModel
import app.surah.SurahNavigationLambda
import surahlist.SurahAdapter
import util.positionOfChapter
import javax.inject.Inject

class SurahFragment : BaseFragment<FragmentSurahBinding>(FragmentSurahBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: PlaybackViewModel by activityViewModels { viewModelFactory } // Use activity scope
    /**
     * The adapter receives the view model's items list itself. Taps start a coroutine on the view
     * lifecycle scope, which is cancelled when the view is destroyed.
     */
    private val adapter by lazy { SurahAdapter(requireContext(), viewModel.items) { surah ->
            viewLifecycleOwner.lifecycleScope.launch { SurahNavigationLambda(surah, this@SurahFragment) }
        }
    }

    override fun onResume() {
        super.onResume()
        requireBinding().second.addScrollCallback {
            // The scroll-up flag follows the callback's value, and scrolling down is always
            // reported as allowed.
            viewModel.onDirectionUpdated(
                isScrollUpAllowed = it,
                isScrollDownAllowed = true,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().second.adapter = adapter

        // The twoPanels resource decides this. In single-panel layouts indexFlow is never
        // collected here.
        if (resources.getBoolean(R.bool.twoPanels)) {
            viewModel.indexFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
                requireBinding().second.scrollToPosition(it)
            }
        }

        viewModel.selectedSurahFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // Null selections are ignored and the current highlight stays.
            it?.let {
                selectAndScroll(it)
            }
        }

        viewModel.playbackEvents.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.onPlaybackEvent(it)
        }

        val refreshEvents = viewModel.refreshEvents
        val lifecycleOwner = viewLifecycleOwner
        // Collects with no STARTED check. It still stops when the view lifecycle scope is
        // cancelled, at view destruction.
        lifecycleOwner.lifecycleScope.launch {
            refreshEvents.collect {
                onViewsReady()
            }
        }
        // Draws the list once right away, so it shows the current items before any refresh event
        // arrives.
        onViewsReady()
    }

    // the view model's chapters changed (or the view is new): the list shows them again
    private fun onViewsReady() {
        adapter.notifyDataSetChanged()
    }

    fun selectAndScroll(surahNumber: Int) {
        // Maps the surah number to its adapter position within viewModel.items.
        val position = positionOfChapter(surahNumber, viewModel.items)
        val previousPosition = adapter.selectedPosition
        adapter.selectedPosition = position
        // Redraws the old and the new rows so the highlight moves.
        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(adapter.selectedPosition)

        val firstVisiblePos = requireBinding().second.firstVisiblePosition()
        val lastVisiblePos = requireBinding().second.lastVisiblePosition()
        if (firstVisiblePos <= position || lastVisiblePos >= position) {
            requireBinding().second.scrollToPosition(position)
        }
    }
}
