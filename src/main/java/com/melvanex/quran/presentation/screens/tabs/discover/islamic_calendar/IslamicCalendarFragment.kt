package com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.reminders.BaseFragment
import decoration2.BottomSpacingDecoration
import decoration2.MonthAdapter
import databinding.FragmentIslamicCalendarBinding
import app.actions.IslamicCalendarViewModel
import javax.inject.Inject

class IslamicCalendarFragment : BaseFragment<FragmentIslamicCalendarBinding>(FragmentIslamicCalendarBinding::inflate){
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<IslamicCalendarViewModel> { viewModelFactory }

    private val adapter : MonthAdapter by lazy {
        MonthAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView?.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.apply {
            addItemDecoration(BottomSpacingDecoration())
            adapter = this@IslamicCalendarFragment.adapter
        }

        viewModel.connectivityState.collectOnStart {
        }

        viewModel.monthsState.collectOnStart {
            adapter.submitList(it)
        }

        viewModel.uiState.collectOnStart {
        }

        viewModel.monthInfoState.collectOnStart {
        }
    }

}
