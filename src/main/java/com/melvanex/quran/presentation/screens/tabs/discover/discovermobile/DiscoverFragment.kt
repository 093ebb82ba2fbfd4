package com.melvanex.quran.presentation.screens.tabs.discover.discovermobile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.G_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.reminders.BaseFragment
import discover.DiscoverBindingInflater
import discoverlist.DiscoverAdapter
import flow.collectIn
import javax.inject.Inject
import viewmodel.DiscoverViewModel

class DiscoverFragment : BaseFragment(DiscoverBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: DiscoverViewModel by activityViewModels { viewModelFactory }
    private val adapter by lazy { DiscoverAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding

        viewModel.categories.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            adapter.submitList(it)
        }

        viewModel.loadingState.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            binding.progress.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.showDonationBanner.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            binding.supportBanner.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.categoryList.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {}

        binding.recyclerView.layoutManager =
            GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false).apply {
                spanSizeLookup = G_2(1)
            }
        binding.recyclerView.adapter = adapter
    }

}
