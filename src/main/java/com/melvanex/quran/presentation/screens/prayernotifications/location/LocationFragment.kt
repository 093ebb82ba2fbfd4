package com.melvanex.quran.presentation.screens.prayernotifications.location

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.flow3.LifecycleCollector
import app.places.PlacesAdapter
import app.reminders.BaseFragment
import app.ui.binding.FragmentLocationBinding
import app.ui.listeners.ButtonClickListener
import app.ui.util.LocationTextWatcher
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.LocationBindingInflater
import location.LocationRefreshAction
import location.LocationViewModel

class LocationFragment : BaseFragment<FragmentLocationBinding>(LocationBindingInflater) {

    private val viewModel: LocationViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var adapter: PlacesAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding()
        adapter = PlacesAdapter(requireContext())
        adapter?.fragment = this
        binding.recyclerViewPlaces.adapter = adapter
        adapter?.notifyDataSetChanged()

        val owner = this.viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = LifecycleCollector(
                viewModel.listDataFlow,
                owner,
                Lifecycle.State.STARTED,
                LocationRefreshAction(this, null),
                null
            )
        )

        with(binding()) {
            currentLocationDetectButton.setOnClickListener(
                ButtonClickListener(
                    this@LocationFragment,
                    6
                )
            )
            searchLocationEditTextSearch.addTextChangedListener(
                LocationTextWatcher(
                    1,
                    this@LocationFragment,
                    this
                )
            )
            clearLocationButtonSearch.setOnClickListener(ButtonClickListener(this, 7))
        }
    }
}
