/*
 * Builds a statistics screen from a lazily created tab list: a view pager shows one page per tab,
 * a tab layout labels them, and the back button dismisses the screen. The list is created on first
 * use and then read by the page limit, the pager adapter and the tab titles, so its order fixes
 * both the page order and the labels. A true "weekly_statistic_total_analytic" argument makes the
 * screen launch the view model's registerActivity.
 */
package com.melvanex.quran.presentation.screens.your_statistic

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.reminders.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentYourStatisticBinding
import app.util2.show
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.statistics.StatisticLazyProvider
import app.statistics.StatisticPagerAdapter
import app.statistics.YourStatisticBindingInflater
import app.statistics.YourStatisticViewModel
import app.tabs.TabItem

class YourStatisticFragment : BaseFragment<FragmentYourStatisticBinding>(YourStatisticBindingInflater) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<YourStatisticViewModel>(
        factoryProducer = { viewModelFactory }
    )

    // The tabs (the weekly page, the monthly activity) as StatisticLazyProvider, the lazy of this screen, lists them.
    @Suppress("UNCHECKED_CAST")
    private val tabs by lazy {
        StatisticLazyProvider(this, 1).invoke() as List<TabItem>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnBack.setOnClickListener {
                dismiss()
            }
            with(viewPager) {
                show()
                // A limit equal to the tab count keeps all the other pages alive beside the
                // current one instead of recreating them on each switch.
                offscreenPageLimit = tabs.size
                adapter = StatisticPagerAdapter(this@YourStatisticFragment, tabs)
                // Swiping is turned off, so pages change only through the tab layout.
                isUserInputEnabled = false
            }
            TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.text = tabs[position].title
            }.attach()
        }
        // requireArguments throws if the fragment was opened without arguments; a bundle without
        // this key reads as false.
        if (requireArguments().getBoolean("weekly_statistic_total_analytic")) {
            with(viewModel) {
                // Launched in viewModelScope, the call is tied to the view model's lifetime rather
                // than to the view's.
                viewModelScope.launch { registerActivity() }
            }
        }
    }
}
