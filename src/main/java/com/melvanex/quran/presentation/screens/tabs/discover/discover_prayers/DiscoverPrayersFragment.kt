/*
 * Shows a vertical list of prayers behind a progress indicator, with the view model's flows
 * deciding which of the two is visible. The loading, isLoadedFlow and loadingOver flows all write
 * the same two views, so whichever emits last decides what is shown. The names flow is handed to a
 * PrayersStateCollector, which is created once per view.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reminders.BaseFragment
import flows.collectWithLifecycle as collectIn
import com.melvanex.quran.databinding.FragmentDiscoverPrayersBinding
import javax.inject.Inject
import app.discover.prayers.adapter.PrayersAdapter
import app.discover.prayers.FragmentPrayersInflater
import app.discover.prayers.PrayersStateCollector
import app.discover.prayers.DiscoverPrayersViewModel as PrayersViewModel

class DiscoverPrayersFragment : BaseFragment<FragmentDiscoverPrayersBinding>(FragmentPrayersInflater()) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: PrayersViewModel by viewModels { viewModelFactory }
    val adapter by lazy { PrayersAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dismiss?.setOnClickListener {
            findNavController().navigateUp()
        }


        viewModel.loading.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // Any non-null value, whatever it holds, shows the progress and hides the list; a null
            // value changes nothing.
            it?.let { _ ->
                binding.progress.visibility = View.VISIBLE
                binding.prayersList.visibility = View.GONE
            }
        }

        // Progress is always hidden here, and the list is shown only when the value is true.
        viewModel.isLoadedFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            binding.progress.visibility = View.GONE
            binding.prayersList.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        viewModel.loadingOver.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // Progress and list are always set to opposite states here.
            binding.progress.visibility =
                if (it) View.GONE else View.VISIBLE
            binding.prayersList.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        viewModel.prayers.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {}
        // The emit reference binds one collector instance, which then receives every emission from
        // this view's collection.
        viewModel.namesFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED, PrayersStateCollector(this)::emit)

        (binding.prayersList as RecyclerView).also { recycler ->
            recycler.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            recycler.adapter = adapter
        }

        setupTopBar()
    }
}
