/*
 * Shows the discover categories in a horizontally scrolling grid, along with a progress indicator
 * and a support banner. All of these are driven by flows from a view model scoped to the activity,
 * and every collection runs only while the view is at least STARTED. Tapping the banner navigates
 * to the payment action.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.discovermobile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.navigation.NavActionPayment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.reminders.BaseFragment
import com.melvanex.quran.databinding.FragmentDiscoverBinding
import discover.DiscoverBindingInflater
import discoverlist.DiscoverAdapter
import flows.collectWithLifecycle as collectIn
import javax.inject.Inject
import discover.DiscoverViewModel

class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>(DiscoverBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this view model
     * gets the same instance, and its state outlives this fragment's view.
     */
    private val viewModel: DiscoverViewModel by activityViewModels { viewModelFactory }
    private val adapter by lazy { DiscoverAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collectors below capture this view's binding.
        val binding = this.binding

        viewModel.categories.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            adapter.submitList(it)
        }

        viewModel.isLoading.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // The progress indicator follows the loading flag directly.
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.showDonationBanner.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // The banner is shown only while the flag is true.
            binding.supportBanner.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The donation banner opens the donation screen (the route the code has)
        binding.supportBanner.setOnClickListener { findNavController().navigate(NavActionPayment(false, false)) }

        viewModel.categoryList.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {}

        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false).apply {
                // With the default lookup, every item takes exactly one span.
                spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
            }
        binding.recyclerView.adapter = adapter
    }

}
