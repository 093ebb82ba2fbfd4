/*
 * Lists the juz parts in a RecyclerView through JuzAdapter, using the activity-scoped
 * JuzViewModel. Tapping a juz runs JuzNavigationLambda in a coroutine on the view lifecycle scope.
 * Page-number requests from the view model are turned into fetchReadablePage calls, readable-page
 * events go to JuzPageScrollLambda, and juz items go to JuzStateCollector. selectAndScroll moves
 * the highlight to one juz.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.juz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.reminders.BaseFragment
import com.melvanex.quran.databinding.FragmentJuzBinding
import flows.collectWithLifecycle
import juz.ui.JuzNavigationLambda
import juz.ui.JuzPageScrollLambda
import juz.ui.JuzStateCollector
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import juz.ui.JuzViewModel
import app.quran.model.PartJuz
import result.Success
import juzlist.JuzAdapter
import recycler.addScrollCallback
import recycler.firstVisiblePosition
import recycler.lastVisiblePosition
import javax.inject.Inject

class JuzFragment : BaseFragment<FragmentJuzBinding>(FragmentJuzBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: JuzViewModel by activityViewModels { viewModelFactory } // Use activity scope
    /**
     * Created on first access in onViewCreated and kept on the fragment, so it can outlast a
     * single view.
     */
    val adapter by lazy { JuzAdapter(requireContext()) { juz ->
            viewLifecycleOwner.lifecycleScope.launch { JuzNavigationLambda(this@JuzFragment).invoke(juz) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Adds another scroll callback each time the fragment resumes, on top of the one added in
        // onViewCreated.
        requireBinding().second.addScrollCallback { viewModel.onScrollDirectionChanged(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().second.run {
            this.adapter = this@JuzFragment.adapter
            addScrollCallback { viewModel.onScrollDirectionChanged(it) }
        }

        // Each page number requested while STARTED is passed straight back to the view model's
        // fetchReadablePage.
        viewModel.readablePageRequests.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { pageNumber ->
            viewModel.fetchReadablePage(pageNumber)
        }
        viewModel.readablePageEvents.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, JuzPageScrollLambda(this))

        viewModel.juzItems.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, JuzStateCollector(this))
    }

    fun selectAndScroll(juzId: Int) {
        val previousPosition = adapter.selectedPosition
        // Gives -1 when no item has a partId equal to juzId.
        adapter.selectedPosition = adapter.currentList.indexOfFirst { it.partId == juzId }
        // Redraws both the old and the new rows so the highlight moves from one to the other.
        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(adapter.selectedPosition)

        val recyclerView = requireBinding().second
        if (recyclerView.firstVisiblePosition() <= juzId ||
            recyclerView.lastVisiblePosition() >= juzId
        ) {
            // Uses juzId itself as the adapter position to scroll to.
            recyclerView.scrollToPosition(juzId)
        }
    }
}
