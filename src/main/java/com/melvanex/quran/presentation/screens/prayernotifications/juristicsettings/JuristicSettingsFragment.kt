/*
 * Shows a list of juristic settings in a recycler and keeps it in step with the view model's
 * stateFlow while the view is at least STARTED. The injected viewModelFactory must be set before
 * viewModel is first read. The adapter is made once, on first use. JuristicSettingsListCollector
 * receives each state from the view model, and CalculationMethodLoader starts the load that feeds
 * it.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings

import adapter.ThemeAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.flow3.collectWithLifecycle
import app.reminders.BaseFragment
import app.ui.binding.FragmentJuristicSettingsBinding
import javax.inject.Inject
import juristic.settings.JuristicSettingsInflater
import juristic.settings.JuristicSettingsListCollector
import juristic.settings.CalculationMethodLoader
import juristic.settings.JuristicSettingsProvider
import juristic.settings.JuristicSettingsViewModel
import kotlinx.coroutines.launch

class JuristicSettingsFragment : BaseFragment<FragmentJuristicSettingsBinding>(JuristicSettingsInflater::inflate) {

    internal val viewModel: JuristicSettingsViewModel by viewModels { viewModelFactory }

    internal val adapter: ThemeAdapter by lazy { JuristicSettingsProvider(this, 1)() as ThemeAdapter }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding()) {
            doneButton.setOnClickListener { dismiss() }
            recycler.adapter = adapter
        }

        val owner = viewLifecycleOwner
        // This collection runs in the view lifecycle scope, so it pauses below STARTED and ends
        // when the view is destroyed.
        owner.lifecycleScope.launch {
            collectWithLifecycle(
                viewModel.stateFlow,
                owner,
                Lifecycle.State.STARTED,
                JuristicSettingsListCollector(this@JuristicSettingsFragment)::collect
            )
        }

        // The load runs in the view model scope, so it can outlive the view, and its result
        // reaches the list only through stateFlow.
        viewModel.viewModelScope.launch { CalculationMethodLoader(viewModel).load() }
    }
}
