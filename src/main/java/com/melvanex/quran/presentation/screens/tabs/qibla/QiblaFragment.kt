package com.melvanex.quran.presentation.screens.tabs.qibla

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.reminders.BaseFragment
import com.melvanex.quran.R
import app.ui.binding.FragmentQiblaBinding
import flow.collect
import kotlinx.coroutines.launch
import model.ButtonClickListener
import payment.PermissionUtils
import app.qibla.QiblaBindingInflater
import app.qibla.QiblaViewModel
import tab.TabItem

class QiblaFragment : BaseFragment<FragmentQiblaBinding>(QiblaBindingInflater) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<QiblaViewModel> { viewModelFactory }

    private val launcher by lazy {
        permissionsCheck(requireContext(), PermissionUtils.permissions()) { grantedMap ->
        }
    }

    private val tabs by lazy {
        tabItems.map { TabItem(it) }
    }

    // Tab id, icon drawable and title string for each tab
    private val tabItems = listOf(
        ButtonClickListener(1, 2131231131, 2132083400),
        ButtonClickListener(2, 2131231132, 2132083401),
        ButtonClickListener(3, 2131231130, 2132083402),
    )

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            checkPermission(viewModel, R.id.action_qiblaFragment_to_permissionErrorFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.locationEvents
            .collect(viewLifecycleOwner, Lifecycle.State.STARTED) { (visibility, location) ->
                visibility.isVisibilityGone(
                    binding.secondState
                )
                location.ifValue { latitude, longitude -> setupMapCamera(latitude, longitude) }
            }

        tabs.forEach { tabItem ->
            val newTab = binding.tabLayout.newTab()
            newTab.tag = tabItem.id
            binding.tabLayout.addTab(newTab)
        }

        // Request the permissions without launch options
        launcher.launch(PermissionUtils.permissions(), null)
        setupViews()
    }
}
