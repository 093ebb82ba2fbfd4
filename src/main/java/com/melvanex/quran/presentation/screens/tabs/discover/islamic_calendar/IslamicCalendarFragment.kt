/*
 * Shows the Islamic calendar as a list of months and closes when the top image is tapped. The view
 * model comes from an injected factory, and one lazily built MonthAdapter is attached to the
 * RecyclerView with bottom spacing. Once the view exists, each of the four view model flows
 * (connectivity, months, header state and month info) is passed to its own collector object, which
 * receives this fragment.
 */
package com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.reminders.BaseFragment
import decoration2.BottomSpacingDecoration
import decoration2.MonthAdapter
import com.melvanex.quran.databinding.FragmentIslamicCalendarBinding
import app.actions.ConnectionStateCollector
import app.actions.HeaderCollector
import app.actions.IslamicCalendarInflater
import app.actions.IslamicCalendarViewModel
import app.actions.MonthListCollector
import app.actions.MonthSelectionCollector
import javax.inject.Inject

class IslamicCalendarFragment : BaseFragment<FragmentIslamicCalendarBinding>(IslamicCalendarInflater){
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, and built through the injected factory. The first read therefore
     * has to come after injection, or the lateinit factory throws
     * UninitializedPropertyAccessException.
     */
    val viewModel by viewModels<IslamicCalendarViewModel> { viewModelFactory }

    /**
     * Held by the fragment, so a recreated view is given the same adapter instance.
     */
    val adapter : MonthAdapter by lazy {
        MonthAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exposes imageView as nullable, so with no such view no close listener is
        // set.
        binding.imageView?.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.apply {
            addItemDecoration(BottomSpacingDecoration())
            // The qualified this is needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            adapter = this@IslamicCalendarFragment.adapter
        }

        viewModel.connectivityState.collectOnStart(block = ConnectionStateCollector(this))

        viewModel.monthsState.collectOnStart(block = MonthListCollector(this))

        viewModel.uiState.collectOnStart(block = HeaderCollector(this))

        viewModel.monthInfoState.collectOnStart(block = MonthSelectionCollector(this))
    }

}
