package com.melvanex.quran.presentation.screens.your_statistic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.reminders.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.melvanex.quran.R
import app.ui.binding.YourStatisticBinding
import extensions.show
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.statistics.StatisticPagerAdapter
import app.statistics.YourStatisticBindingInflater
import app.statistics.YourStatisticViewModel

internal class YourStatisticFragment : BaseFragment<YourStatisticBinding>(YourStatisticBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<YourStatisticViewModel>(
        factoryProducer = { viewModelFactory }
    )

    private val tabs by lazy {
        listOf(
            StatisticItem(
                getString(R.string.statistic_frg_tab_daily),
                DailyStatisticFragment::class.java
            ),
            StatisticItem(
                getString(R.string.statistic_frg_tab_weekly),
                WeeklyStatisticFragment::class.java
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnBack.setOnClickListener {
                dismiss()
            }
            with(viewPager) {
                show()
                offscreenPageLimit = tabs.size
                adapter = StatisticPagerAdapter(this@YourStatisticFragment, tabs)
                isUserInputEnabled = false
            }
            TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.text = tabs[position].title
            }.attach()
        }
        if (requireArguments().getBoolean("weekly_statistic_total_analytic")) {
            with(viewModel) {
                viewModelScope.launch { registerActivity() }
            }
        }
    }
}
