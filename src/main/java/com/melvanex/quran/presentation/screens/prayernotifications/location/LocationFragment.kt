/*
 * Lets the user choose a location in three ways: by typing a search, by tapping a listed place, or
 * by taking the device's own fix. A new PlacesAdapter is made for each view and given this
 * fragment. The view model's events are collected while the view is STARTED and passed to
 * LocationRefreshAction. A device fix is saved through LocationSaveAction, named by its
 * coordinates.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.location

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.flow3.LifecycleCollector
import com.google.android.gms.maps.model.LatLng
import location.LocationSaveAction
import result.Success
import app.places.PlacesAdapter
import app.reminders.BaseFragment
import app.ui.binding.FragmentLocationBinding
import app.ui.util.LocationTextWatcher
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.LocationBindingInflater
import location.LocationRefreshAction
import location.LocationViewModel

class LocationFragment : BaseFragment<FragmentLocationBinding>(LocationBindingInflater.INSTANCE) {

    internal val viewModel: LocationViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This is nullable and replaced in every onViewCreated, so a recreated view never keeps the
     * previous view's adapter.
     */
    var adapter: PlacesAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding()
        adapter = PlacesAdapter(requireContext())
        adapter?.fragment = this
        binding.recyclerViewPlaces.adapter = adapter
        adapter?.notifyDataSetChanged()

        val owner = this.viewLifecycleOwner
        // The collector runs in the view lifecycle scope, so events stop reaching
        // LocationRefreshAction once the view is destroyed.
        owner.lifecycleScope.launch(
            block = LifecycleCollector(
                viewModel.events,
                owner,
                Lifecycle.State.STARTED,
                LocationRefreshAction(this),
                null
            )
        )

        with(binding()) {
            currentLocationDetectButton.setOnClickListener { useDeviceLocation() }
            // The watcher receives the fragment and this binding along with the number 1.
            searchLocationEditTextSearch.addTextChangedListener(
                LocationTextWatcher(
                    1,
                    this@LocationFragment,
                    this
                )
            )
            // Clearing the Editable fires the text watcher just as typing does.
            clearLocationButtonSearch.setOnClickListener { searchLocationEditTextSearch.text?.clear() }
        }
    }

    // The button that takes the device's location (ButtonClickListener(.., 6)): its fix is stored as the chosen
    // place (named by its coordinates), as a place tapped in the list is.
    private fun useDeviceLocation() {
        viewModel.viewModelScope.launch {
            // Any result that is not a Success ends the coroutine quietly, with nothing saved and
            // nothing shown.
            val fix = viewModel.locationRepository.getLocation() as? Success ?: return@launch
            val latLng = LatLng(fix.data.latitude, fix.data.longitude)
            // The label keeps four decimals, so 21.42251, 39.82619 becomes "21.4225, 39.8262".
            // format uses the default locale, so the decimal mark can be a comma. The action is
            // invoked with this coroutine's scope.
            LocationSaveAction(viewModel, latLng, "%.4f, %.4f".format(latLng.latitude, latLng.longitude))(this)
        }
    }
}
