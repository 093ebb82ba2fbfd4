package com.melvanex.quran.presentation.screens.tajweed_details

import Ld.ComposeBindingInflater
import Ld.TajweedDetailsViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ComposeBinding
import javax.inject.Inject
import app.reminders.BaseFragment

class TajweedDetailsFragment : BaseFragment<ComposeBinding>(ComposeBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TajweedDetailsViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() = with(binding) {

        setComposeContent(composeView) {
            TajweedDetailsScreen(viewModel)
        }

    }

}
