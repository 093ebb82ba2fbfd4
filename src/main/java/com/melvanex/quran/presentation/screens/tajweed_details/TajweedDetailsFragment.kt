/*
 * Hosts a Compose screen inside a view-based fragment. The shared ComposeBindingInflater instance
 * is cast to the inflate function type that BaseFragment expects. Once the view exists, the
 * binding's composeView is filled with TajweedDetailsScreen, which gets the view model built from
 * the injected factory.
 */
package com.melvanex.quran.presentation.screens.tajweed_details

import app.lambdas2.ComposeBindingInflater
import app.lambdas2.TajweedDetailsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.melvanex.quran.databinding.ComposeFragmentLayoutBinding
import javax.inject.Inject
import app.reminders.BaseFragment

class TajweedDetailsFragment : BaseFragment<ComposeFragmentLayoutBinding>(
    ComposeBindingInflater.INSTANCE as (LayoutInflater, ViewGroup?, Boolean) -> ComposeFragmentLayoutBinding) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TajweedDetailsViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
    }

    private fun bindUI() = with(binding) {

        setComposeContent(composeView) {
            // The screen is given the view model itself, not state values, so it reads and reacts
            // to TajweedDetailsViewModel directly.
            TajweedDetailsScreen(viewModel)
        }

    }

}
