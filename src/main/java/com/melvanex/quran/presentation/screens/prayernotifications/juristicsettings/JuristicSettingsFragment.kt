package com.melvanex.quran.presentation.screens.prayernotifications.juristicsettings

import adapter.ThemeAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.flow3.LifecycleCollector
import app.reminders.BaseFragment
import app.ui.binding.JuristicSettingsBinding
import app.ui.listeners.ButtonClickListener
import javax.inject.Inject
import juristic.settings.JuristicSettingsInflater
import juristic.settings.JuristicSettingsListCollector
import juristic.settings.JuristicSettingsLoader
import juristic.settings.JuristicSettingsProvider
import juristic.settings.JuristicSettingsViewModel
import kotlinx.coroutines.launch

class JuristicSettingsFragment : BaseFragment<JuristicSettingsBinding>(JuristicSettingsInflater) {

    private val viewModel: JuristicSettingsViewModel by viewModels { viewModelFactory }

    private val adapter: ThemeAdapter by lazy(JuristicSettingsProvider(this, 1))

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding()) {
            doneButton.setOnClickListener(ButtonClickListener(this@JuristicSettingsFragment, 4))
            recycler.adapter = adapter
        }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = LifecycleCollector(
                viewModel.dataFlow,
                owner,
                Lifecycle.State.STARTED,
                JuristicSettingsListCollector(this, null),
                null
            )
        )

        viewModel.viewModelScope.launch(block = JuristicSettingsLoader(viewModel, null))
    }
}
